package util

import com.blankj.utilcode.util.SizeUtils

/** dp and sp to px, as the int px every caller uses. */
object DimensionUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun toPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun sp(sp: Float): Int = SizeUtils.sp2px(sp)
}

/** [this] sp in px. */
val Float.sp: Int get() = SizeUtils.sp2px(this)
