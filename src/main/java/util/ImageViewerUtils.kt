package util

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.evvodor.lb.ui.activity.ImagePreviewActivity

object ImageViewerUtils {
    /** Shows the image at [url] full screen, over the top screen (or as a new task). */
    @JvmStatic
    fun show(url: String) = ImagePreviewActivity.start(ActivityUtils.getTopActivity() ?: Utils.getApp(), listOf(url), 0)
}
