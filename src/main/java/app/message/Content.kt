/*
 * Immutable message payload whose generated equals, hashCode and copy cover all fourteen fields;
 * Java serialization needs each Any field to hold a serializable value.
 */
package app.message

import java.io.Serializable

data class Content(
    val auditInfo: Any,
    val baseExtra: Any,
    val destructTime: Int,
    val isDestruct: Boolean,
    val mBase64: Any,
    val mIsFull: Boolean,
    val mLocalPath: Any,
    val mMediaUrl: Any,
    val mName: Any,
    val mThumUri: Any,
    val mUpLoadExp: Boolean,
    val mentionedInfo: Any,
    val rawJsonData: Any,
    val userInfo: Any
): Serializable
