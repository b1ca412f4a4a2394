/*
 * Reports whether the enum's package is on the device: getPackageInfo throws NameNotFoundException
 * for an absent package, which becomes false.
 */
package platform

import android.content.Context
import android.content.pm.PackageManager

enum class AppType(val packageName: String) {
    WECHAT("com.tencent.mm")
}

object AppInstallChecker {
    fun isInstalled(context: Context, app: AppType): Boolean = try {
        context.packageManager.getPackageInfo(app.packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
