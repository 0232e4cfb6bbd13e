package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

// Epoch-millisecond times read at a whole-hour GMT offset, as the weather data gives them.

private fun gmtZone(hours: Int): TimeZone = TimeZone.getTimeZone("GMT${if (hours >= 0) "+$hours" else "$hours"}:00")

/** The hour of the day, 0 to 23, at GMT+[gmtHours]. */
fun Long.hourOfDay(gmtHours: Int): Int {
    val calendar = Calendar.getInstance(gmtZone(gmtHours))
    calendar.timeInMillis = this
    return calendar[Calendar.HOUR_OF_DAY]
}

/** "HH:mm" at GMT+[gmtHours]. */
fun Long.formatHourMinute(gmtHours: Int): String {
    val format = SimpleDateFormat("HH:mm", Locale.US)
    format.timeZone = gmtZone(gmtHours)
    return format.format(this)
}
