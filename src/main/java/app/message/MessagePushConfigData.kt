/*
 * Serializable push settings holder that adds harmonyConfig and types pushContent, pushTitle and
 * templateId as String rather than Any.
 */
package app.message

import java.io.Serializable

data class MessagePushConfigData(
	val androidConfig: Any,
	val disablePushTitle: Boolean,
	val forceShowDetailContent: Boolean,
	val harmonyConfig: Any,
	val iOSConfig: Any,
	val pushContent: String,
	val pushData: Any,
	val pushTitle: String,
	val templateId: String
) : Serializable
