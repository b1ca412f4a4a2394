package statusbar

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

// ImmersionBar.setTitleBar under the name one screen calls.
object StatusBar {
    /** Pads [view] below the status bar. */
    @JvmStatic
    fun setToolbar(activity: Activity, view: View?) = ImmersionBar.setTitleBar(activity, view)
}
