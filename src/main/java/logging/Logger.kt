package logging

import timber.log.Timber

/** The app's log calls, written through Timber (nothing is printed until a tree is planted). */
object Logger {
    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    /**
     * format is filled from args String.format-style. With no args it is logged as it stands.
     */
    @JvmStatic
    fun debug(format: String, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)
}

/** Logger under the name two callers use. */
object AppLog {
    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun e(message: String) = Timber.e(message)
}
