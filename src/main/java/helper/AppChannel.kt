package helper

import app.toast.DebugSettings

/**
 * The install channel. A sub-channel "common-<code>" carries the invitation code the user was
 * invited with; any other channel carries none ("0").
 */
object AppChannel {

    val channel: String
        get() = DebugSettings.getChannel()

    /**
     * Example: "common-7" gives "7".
     */
    val invitationCode: String
        get() = if (channel.startsWith("common-")) channel.removePrefix("common-") else "0"

    fun channel(): String = channel
}
