package location

import android.content.Context
import util.LocationUtil

/** util.LocationUtil.getLatLong under the name two callers use: (latitude, longitude). */
object LocationHelper {
    fun getLocation(context: Context): Pair<Double, Double>? = LocationUtil.getLatLong(context)
}
