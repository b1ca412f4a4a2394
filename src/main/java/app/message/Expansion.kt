/*
 * Immutable, serializable holder for one status string, which cannot be null.
 */
package app.message

import java.io.Serializable

data class Expansion(
    val status: String
) : Serializable
