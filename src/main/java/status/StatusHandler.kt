/*
 * Restates StatusAction's status-page calls, each forwarding to StatusAction's own implementation
 * through super, so implementers get them through this interface.
 */
package status

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import action.StatusAction
import com.evvodor.lb.widget.StatusLayout

/** StatusAction with the retry callback under its other name, OnRetryListener. */
interface StatusHandler : StatusAction {

    override fun showLoading(id: Int) = super.showLoading(id)

    override fun showComplete() = super.showComplete()

    override fun showEmpty() = super.showEmpty()

    /**
     * The retry listener may be null and is passed through as given.
     */
    fun showError(listener: StatusLayout.OnRetryListener?) = super.showError(listener)

    fun showLayout(@DrawableRes drawableId: Int, @StringRes stringId: Int, listener: StatusLayout.OnRetryListener?) =
        super.showLayout(drawableId, stringId, listener)

    /**
     * Takes the image and hint themselves rather than resource ids; both may be null.
     */
    fun showLayout(drawable: Drawable?, hint: CharSequence?, listener: StatusLayout.OnRetryListener?) =
        super.showLayout(drawable, hint, listener)
}
