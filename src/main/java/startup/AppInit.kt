package startup

import android.app.Application
import device.DeviceHelper

/** The start-up work that waits for the user's consent: the device id (as AppApplication does). */
object AppInit {
    fun init(application: Application, logEnabled: Boolean) = DeviceHelper.init(application, logEnabled)
}
