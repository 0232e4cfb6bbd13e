package app.time

import java.util.TimeZone

/**
 * The device's time zone id (e.g. "Asia/Tokyo"), as the requests report it.
 */
object TimeZoneUtil {
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id
}
