package helper

import android.app.Activity

/** common.KeyboardWatcher under the names one caller uses. */
class KeyboardWatcher private constructor(activity: Activity) : common.KeyboardWatcher(activity) {

    interface SoftKeyboardListener : OnKeyboardListener

    fun addListener(listener: SoftKeyboardListener) = add(listener)

    companion object {
        fun with(activity: Activity) = KeyboardWatcher(activity)
    }
}
