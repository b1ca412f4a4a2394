package app.toast

/**
 * The app's build settings. The server address is a setting: the system property "lb.host"
 * (set by tests and by the start command to the stand-in server), else this machine's loopback.
 */
object DebugSettings {

    fun isDebug(): Boolean = true

    fun isLogEnabled(): Boolean = isDebug()

    fun getChannel(): String = "official"

    fun getVersionName(): String = "1.0.0"

    fun getVersionCode(): Int = 1

    fun getPackageName(): String = "com.evvodor.lb"

    /** The crash-report (Bugly) app id: none is configured. */
    fun getAppId(): String = ""

    fun getHostUrl(): String = System.getProperty("lb.host", "http://127.0.0.1:8080/")
}
