package app.toast

/**
 * The app's build settings. The server address is a setting: the system property "lb.host"
 * (set by tests and by the start command to the stand-in server), else this machine's loopback.
 */
object DebugSettings {

    val instance: DebugSettings
        get() = this

    /**
     * Always true, so logging and the start-up parameter below are always on.
     */
    fun isDebug(): Boolean = true

    fun isLogEnabled(): Boolean = isDebug()

    /** The install channel: the system property "lb.channel" (e.g. "yingyongbao"), else "official". */
    fun getChannel(): String = System.getProperty("lb.channel", "official")

    fun getVersionName(): String = "1.0.0"

    fun getVersionCode(): Int = 1

    fun getPackageName(): String = "com.evvodor.lb"

    /** The crash-report (Bugly) app id: none is configured. */
    fun getAppId(): String = ""

    fun getBuglyId(): String = getAppId()

    /** What the consent-gated start-up (DeviceHelper.init) is given: whether to log. */
    fun getInitParam(): Boolean = isLogEnabled()

    /**
     * Read on each call, so a property set after start-up applies from the next call on.
     */
    fun getHostUrl(): String = System.getProperty("lb.host", "http://127.0.0.1:8080/")
}
