package text

object StringUtils {
    /** A builder that starts with [prefix], for "/"-joined labels. */
    @JvmStatic
    fun withPrefix(prefix: Char): StringBuilder = StringBuilder().append(prefix)
}
