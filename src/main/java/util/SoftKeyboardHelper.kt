package util

import android.app.Activity
import common.KeyboardWatcher

/** common.KeyboardWatcher under the names one caller uses. */
class SoftKeyboardHelper private constructor(activity: Activity) : KeyboardWatcher(activity) {

    interface Listener : OnKeyboardListener

    fun register(listener: Listener) = add(listener)

    companion object {
        fun get(activity: Activity) = SoftKeyboardHelper(activity)
    }
}
