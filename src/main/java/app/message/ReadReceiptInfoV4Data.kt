/*
 * Mirrors ReadReceiptInfoV4's four fields as a separate type, so equals across the two types is
 * false.
 */
package app.message

import java.io.Serializable

data class ReadReceiptInfoV4Data(
    val hasRespond: Boolean,
    val readCount: Int,
    val respondUserIdList: List<Any>,
    val totalCount: Int
):Serializable
