package display

import util.DimensionUtils

/** util.DimensionUtils.dpToPx under the name one caller imports. */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)
}
