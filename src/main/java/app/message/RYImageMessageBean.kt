/*
 * Holds one image message's fields as a single immutable-by-default record that Java serialization
 * can write as a whole. The generated equals, hashCode and copy cover every constructor property.
 * The hand-written toString lists the same properties in declaration order.
 */
package app.message

import java.io.Serializable

/**
 * objectName is the only var, so it is the one field that can change after construction, and such
 * a change also changes equals and hashCode. Java serialization only succeeds if each nested value
 * is serializable too, including whatever object is stored in expansionEx, which is typed Any.
 */
data class RYImageMessageBean(
    val UId: String,
    val canIncludeExpansion: Boolean,
    val channelId: String,
    val content: Content,
    val conversationType: String,
    val expansion: Expansion,
    val expansionEx: Any,
    val extra: String,
    val hasChanged: Boolean,
    val isEmptyContent: Boolean,
    val isOffline: Boolean,
    val mayHasMoreMessagesBefore: Boolean,
    val messageConfig: MessageConfig,
    val messageDirection: String,
    val messageId: Int,
    val messagePushConfig: MessagePushConfig,
    var objectName: String,
    val readReceiptInfo: ReadReceiptInfo,
    val readReceiptInfoV4: ReadReceiptInfoV4,
    val readTime: Int,
    val receivedStatus: ReceivedStatus,
    val receivedTime: Long,
    val senderUserId: String,
    val sentStatus: String,
    val sentTime: Long,
    val targetId: String
):Serializable {
    /**
     * Written out in place of the data-class default, so any field that is added or renamed has
     * to be edited into this string by hand.
     */
    override fun toString(): String =
        "RYImageMessageBean(UId=$UId, canIncludeExpansion=$canIncludeExpansion, channelId=$channelId, " +
            "content=$content, conversationType=$conversationType, expansion=$expansion, " +
            "expansionEx=$expansionEx, extra=$extra, hasChanged=$hasChanged, isEmptyContent=$isEmptyContent, " +
            "isOffline=$isOffline, mayHasMoreMessagesBefore=$mayHasMoreMessagesBefore, " +
            "messageConfig=$messageConfig, messageDirection=$messageDirection, messageId=$messageId, " +
            "messagePushConfig=$messagePushConfig, objectName=$objectName, readReceiptInfo=$readReceiptInfo, " +
            "readReceiptInfoV4=$readReceiptInfoV4, readTime=$readTime, receivedStatus=$receivedStatus, " +
            "receivedTime=$receivedTime, senderUserId=$senderUserId, sentStatus=$sentStatus, " +
            "sentTime=$sentTime, targetId=$targetId)"
}
