package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

// Epoch-millisecond times read at a GMT offset in seconds, as the weather data gives them.

private fun gmtZone(offsetSeconds: Int): TimeZone = SimpleTimeZone(offsetSeconds * 1000, "GMT")

/** The hour of the day, 0 to 23, at GMT+[offsetSeconds]. */
fun Long.hourOfDay(offsetSeconds: Int): Int {
    val calendar = Calendar.getInstance(gmtZone(offsetSeconds))
    calendar.timeInMillis = this
    return calendar[Calendar.HOUR_OF_DAY]
}

/** "HH:mm" at GMT+[offsetSeconds]. */
fun Long.formatHourMinute(offsetSeconds: Int): String {
    val format = SimpleDateFormat("HH:mm", Locale.US)
    format.timeZone = gmtZone(offsetSeconds)
    return format.format(this)
}
