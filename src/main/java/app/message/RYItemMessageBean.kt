/*
 * Holds one conversation-list entry as an immutable, Serializable value: identifiers, title,
 * draft, unread and mention counts, pin flags and the latest message.
 */
package app.message

import java.io.Serializable

/**
 * As a data class, it derives equals, hashCode, copy and componentN from all eighteen constructor
 * values; senderUserName is typed Any.
 */
data class RYItemMessageBean(
    val channelId: String,
    val channelType: String,
    val conversationTitle: String,
    val conversationType: String,
    val draft: String,
    val firstUnreadMsgSendTime: Int,
    val isTop: Boolean,
    val isTopForTag: Boolean,
    val latestMessage: LatestMessage,
    val mentionedCount: Int,
    val mentionedMeCount: Int,
    val notificationStatus: String,
    val operationTime: Long,
    val portraitUrl: String,
    val pushNotificationLevel: Int,
    val senderUserName: Any,
    val targetId: String,
    val unreadMessageCount: Int
):Serializable
