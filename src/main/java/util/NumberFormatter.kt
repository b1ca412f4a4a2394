package util

/** media.util.NumberFormatter with its defaults: one decimal, no unit. */
object NumberFormatter {
    /**
     * Changing the 1 here changes the decimals wherever these values are shown.
     */
    fun formatInt(number: Int): String = media.util.NumberFormatter.instance.formatCount(number, 1)

    fun formatDouble(number: Double): String = media.util.NumberFormatter.instance.formatDouble(number, 1, "")
}
