package regex

/** kotlin.text.Regex for a Java caller. */
class RegexPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun containsMatchIn(input: CharSequence): Boolean = regex.containsMatchIn(input)

    fun replace(input: CharSequence, replacement: String): String = regex.replace(input, replacement)
}
