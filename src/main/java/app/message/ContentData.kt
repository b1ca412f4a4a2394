/*
 * Immutable payload with nullable image and content; serializing it needs each Any field to hold a
 * serializable value.
 */
package app.message

import java.io.Serializable

data class ContentData(
    val auditInfo: Any,
    val baseExtra: Any,
    val destructTime: Int,
    val image: String?,
    val content: String?,
    val isDestruct: Boolean,
    val mentionedInfo: Any,
    val rawJsonData: Any,
    val userInfo: Any
):Serializable
