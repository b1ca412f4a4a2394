/*
 * Read-receipt flags plus the responders, held in a RespondUserIdList value.
 */
package app.message

import java.io.Serializable

data class ReadReceiptInfoData(
    val hasRespond: Boolean,
    val isReadReceiptMessage: Boolean,
    val respondUserIdList: RespondUserIdList
):Serializable
