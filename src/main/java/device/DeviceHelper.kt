package device

import android.app.Application
import android.provider.Settings
import android.util.Log
import storage.SpUtils
import java.util.UUID

/**
 * The device's id, sent with every request. It is known once init has run, which the app does
 * only after the user has agreed to the privacy policy: the system's Android id, else an id made
 * once and kept.
 */
object DeviceHelper {

    private var deviceId: String? = null

    fun init(application: Application, logEnabled: Boolean) {
        val androidId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty Android id falls back to the id stored under "device_id". Failing that,
        // a new random UUID is stored there, so later starts read the same id.
        deviceId = androidId.takeUnless { it.isNullOrEmpty() }
            ?: SpUtils.getString("device_id")
            ?: UUID.randomUUID().toString().also { SpUtils.putString("device_id", it) }
        if (logEnabled) {
            Log.d("DeviceHelper", "device id: $deviceId")
        }
    }

    /**
     * This is null until init has run.
     */
    fun getDeviceId(): String? = deviceId
}
