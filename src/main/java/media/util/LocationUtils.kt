package media.util

import android.content.Context
import util.LocationUtil

/** util.LocationUtil.getLatLong under the name one caller uses: (latitude, longitude). */
object LocationUtils {
    fun getLastLocation(context: Context): Pair<Double, Double>? = LocationUtil.getLatLong(context)
}
