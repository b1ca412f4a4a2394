package util

// DimensionUtils under the name one caller imports.
typealias DensityUtils = DimensionUtils

/** DimensionUtils.dpToPx under the name a Java caller imports. */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)
}
