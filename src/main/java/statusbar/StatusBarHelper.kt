package statusbar

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

// ImmersionBar.setTitleBar under the name four screens call.
object StatusBarHelper {
    /** Pads [view] below the status bar, as the screens' own title bars need. */
    @JvmStatic
    fun setTitleBar(activity: Activity, view: View?) = ImmersionBar.setTitleBar(activity, view)
}
