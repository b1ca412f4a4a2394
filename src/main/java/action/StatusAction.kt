package action

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.evvodor.lb.R
import com.evvodor.lb.widget.StatusLayout

/**
 * Loading, empty and error states of a screen, shown in the StatusLayout it names. Java
 * implementers call the bodies through StatusAction.DefaultImpls.
 */
interface StatusAction {

    /**
     * A null layout turns every call below into a silent no-op.
     */
    fun getStatusLayout(): StatusLayout?

    /** The spinner; the raw animation id is not played, this layout shows a progress bar. */
    fun showLoading(@RawRes id: Int) {
        getStatusLayout()?.showLoading()
    }

    fun showComplete() {
        val layout = getStatusLayout() ?: return
        // Only a showing layout is hidden; a hidden one is left alone.
        if (layout.isShow()) {
            layout.hide()
        }
    }

    fun showEmpty() {
        showLayout(R.drawable.status_empty_ic, R.string.status_layout_no_data, null)
    }

    /** A lost connection and a failed request read differently; a tap on either retries. */
    fun showError(callback: StatusLayout.RetryCallback?) {
        val layout = getStatusLayout() ?: return
        val manager = layout.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val connected = manager?.activeNetworkInfo?.isConnected ?: false
        if (connected) {
            showLayout(R.drawable.status_error_ic, R.string.status_layout_error_request, callback)
        } else {
            showLayout(R.drawable.status_network_ic, R.string.status_layout_error_network, callback)
        }
    }

    fun showLayout(@DrawableRes drawableId: Int, @StringRes stringId: Int, callback: StatusLayout.RetryCallback?) {
        val layout = getStatusLayout() ?: return
        // Both resources are resolved with the layout's own context before the overload below
        // applies them.
        showLayout(ContextCompat.getDrawable(layout.context, drawableId), layout.context.getString(stringId), callback)
    }

    fun showLayout(drawable: Drawable?, hint: CharSequence?, callback: StatusLayout.RetryCallback?) {
        val layout = getStatusLayout() ?: return
        layout.show()
        layout.setIcon(drawable)
        layout.setHint(hint)
        layout.setOnRetryListener(callback)
    }
}
