/*
 * Serializable holder for push settings; all fields except the two Booleans accept any object.
 */
package app.message

import java.io.Serializable

data class MessagePushConfig(
	val androidConfig: Any,
	val disablePushTitle: Boolean,
	val forceShowDetailContent: Boolean,
	val iOSConfig: Any,
	val pushContent: Any,
	val pushData: Any,
	val pushTitle: Any,
	val templateId: Any
) : Serializable
