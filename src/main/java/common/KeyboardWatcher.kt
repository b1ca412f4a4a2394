package common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells its listener when the soft keyboard opens or closes over an activity, from how much of
 * the window's content the keyboard covers.
 */
open class KeyboardWatcher protected constructor(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardListener {
        fun onSoftKeyboardOpened(keyboardHeight: Int)

        fun onSoftKeyboardClosed()
    }

    private val contentView: View = activity.findViewById<View>(android.R.id.content)!!
    private val listeners = ArrayList<OnKeyboardListener>()
    private var opened = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: OnKeyboardListener) {
        // Any listener set earlier is replaced.
        listeners.clear()
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        contentView.getWindowVisibleDisplayFrame(visible)
        // This is the height below the visible frame. Example: root 2000 and visible bottom 1200
        // give 800, above 2000 / 5 = 400, so the keyboard counts as open with height 800.
        val covered = contentView.rootView.height - visible.bottom
        // Less than a fifth of the screen covered is taken for the navigation bar, not a keyboard.
        if (!opened && covered > contentView.rootView.height / 5) {
            // The flag makes each open and close be reported once, however many layout passes
            // follow.
            opened = true
            listeners.forEach { it.onSoftKeyboardOpened(covered) }
        } else if (opened && covered <= contentView.rootView.height / 5) {
            opened = false
            listeners.forEach { it.onSoftKeyboardClosed() }
        }
    }

    companion object {
        fun with(activity: Activity) = KeyboardWatcher(activity)
    }
}
