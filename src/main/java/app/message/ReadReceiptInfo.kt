/*
 * Carries two read-receipt flags as one immutable, Serializable value.
 */
package app.message

import java.io.Serializable

data class ReadReceiptInfo(
    val hasRespond: Boolean,
    val isReadReceiptMessage: Boolean
):Serializable
