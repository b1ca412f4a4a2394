package app.message

import java.io.Serializable

/**
 * The message's received state as the IM SDK writes it: a bit set of read, listened, downloaded,
 * retrieved and multiple-received.
 */
data class ReceivedStatusData(
    val flag: Int
) : Serializable
