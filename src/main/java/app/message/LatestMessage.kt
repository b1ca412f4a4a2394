/*
 * Holds one message record as an immutable value: sender and target ids, content, send and receive
 * status, timing, read receipts and push settings, in a form that Java serialization can write.
 */
package app.message

import java.io.Serializable

/**
 * Equality, hashing and copy cover every constructor field, so instances match only when all
 * fields match. Serializing succeeds only if the nested data types and the values in the Any
 * fields are serializable too.
 */
data class LatestMessage(
    val UId: String,
    val canIncludeExpansion: Boolean,
    val channelId: String,
    val content: ContentData,
    val conversationType: String,
    val directedUserIds: Any,
    val disableUpdateLastMessage: Boolean,
    val expansion: ExpansionData,
    val expansionEx: Any,
    val extra: String,
    val hasChanged: Boolean,
    val isEmptyContent: Boolean,
    val isOffline: Boolean,
    val mayHasMoreMessagesBefore: Boolean,
    val messageConfig: MessageConfigData,
    val messageDirection: String,
    val messageId: Int,
    val messagePushConfig: MessagePushConfigData,
    val objectName: String,
    val readReceiptInfo: ReadReceiptInfoData,
    val readReceiptInfoV4: ReadReceiptInfoV4Data,
    val readTime: Int,
    val receivedStatus: ReceivedStatusData,
    val receivedTime: Long,
    val senderUserId: String,
    val sentStatus: String,
    val sentTime: Long,
    val targetId: String
) : Serializable
