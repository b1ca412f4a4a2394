package util

import com.blankj.utilcode.util.Utils
import com.evvodor.lb.ui.activity.ImagePreviewActivity

/** Shows an image full-screen (the app's image preview). */
object ImageViewerUtils {
    @JvmStatic
    fun show(url: String) = ImagePreviewActivity.start(Utils.getApp(), listOf(url), 0)
}
