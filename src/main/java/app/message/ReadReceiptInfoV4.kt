/*
 * Read-receipt state with read and total counts and untyped responder ids.
 */
package app.message

import java.io.Serializable

data class ReadReceiptInfoV4(
    val hasRespond: Boolean,
    val readCount: Int,
    val respondUserIdList: List<Any>,
    val totalCount: Int
):Serializable
