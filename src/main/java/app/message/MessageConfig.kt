/*
 * Carries a single disableNotification flag as an immutable, serializable value.
 */
package app.message

import java.io.Serializable

data class MessageConfig(
    val disableNotification: Boolean
) : Serializable
