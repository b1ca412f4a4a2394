package screen

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils

/** utilcode's ScreenUtils under the name one caller uses. */
object ScreenHelper {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth()
}
