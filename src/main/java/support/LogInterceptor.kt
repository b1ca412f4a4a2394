package support

import timber.log.Timber

/** The log tree planted when logging is on: Logcat, tagged with the calling file and line. */
class LogInterceptor : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String = "(${element.fileName}:${element.lineNumber})"
}
