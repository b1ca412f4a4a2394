/*
 * Each public call first gets a fix through lastLocation, which takes the newest last-known fix of
 * the enabled providers. The place-name getters then reverse-geocode that fix through address into
 * a single Address and read its fields. Nothing is cached, so every call asks the system again.
 */
package util

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.io.IOException

/** The device's last known location, and its place names; null or "" when there is none. */
object LocationUtil {

    /** (latitude, longitude). */
    fun getLatLong(context: Context): Pair<Double, Double>? = lastLocation(context)?.let { it.latitude to it.longitude }

    /** The city. */
    fun getAddress(context: Context): String = address(context)?.let { it.locality ?: it.adminArea } ?: ""

    /** The district within the city. */
    fun getArea(context: Context): String = address(context)?.subLocality ?: ""

    private fun lastLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return try {
            // With fixes timed 100 and 200 from two providers, the one timed 200 is returned;
            // missing location permission throws SecurityException, which becomes null.
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun address(context: Context): Address? {
        val location = lastLocation(context) ?: return null
        return try {
            // Asks for at most one result; a null or empty list gives null, and a geocoder I/O
            // failure also gives null.
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: IOException) {
            null
        }
    }
}
