/*
 * Holds the same disableNotification flag as a separate serializable type, used by LatestMessage.
 */
package app.message

import java.io.Serializable

data class MessageConfigData(
    val disableNotification: Boolean
) : Serializable
