package support

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * Sets up utilcode, whose ToastUtils several screens use, with the application (its own manifest
 * provider, which would do it, is not merged into this app).
 */
object ToastHelper {
    /**
     * This must run before any ToastUtils call, which needs the application set here.
     */
    fun init(application: Application) = Utils.init(application)
}
