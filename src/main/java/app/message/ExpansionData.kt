/*
 * Has the same non-null status field as Expansion, but is a separate type, so instances of the two
 * never compare equal.
 */
package app.message

import java.io.Serializable

data class ExpansionData(
    val status: String
):Serializable
