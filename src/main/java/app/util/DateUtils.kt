/*
 * Turns millisecond timestamps into date strings and day counts, and tracks two stored start
 * times. Most formatters build a Calendar in the locale from getLocale (JP gets Japanese, every
 * other country English) and format it with a fixed pattern. A few use SimpleDateFormat with the
 * device default locale instead. Month and weekday names come from string resources picked through
 * the index arrays, so each array's order must match Calendar numbering. The install time is
 * cached in memory and in MMKV, and the day counters measure either from it or from a first-check
 * time kept in MMKV.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import city.location.LocationConst
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    /**
     * In-memory copy of the install time. Null or 0 means it is not loaded yet, so the next read
     * of appFirstInstallTime goes to MMKV.
     */
    private var firstInstallTime: Long? = null

    // Stable day-of-week strings (localized via resources)
    val weekSimpleDays = arrayOf(
        R.string.App_Date_Sunday, R.string.App_Date_Monday, R.string.App_Date_Tuesday,
        R.string.App_Date_Wednesday, R.string.App_Date_Thursday, R.string.App_Date_Friday, R.string.App_Date_Saturday
    )

    /**
     * Short weekday names indexed from Sunday at 0, so Calendar.DAY_OF_WEEK minus one selects the
     * entry.
     */
    val weekShortDays = arrayOf(R.string.App_Sun, R.string.App_Mon, R.string.App_Tues,
            R.string.App_Wed, R.string.App_Thur, R.string.App_Fri, R.string.App_Sat)

    // Stable month short names (localized via resources)
    val monthShortNames = arrayOf(
        R.string.App_Jan, R.string.App_Feb, R.string.App_Mar, R.string.App_Apr,
        R.string.App_May, R.string.App_Jun, R.string.App_Jul, R.string.App_Aug,
        R.string.App_Sept, R.string.App_Oct, R.string.App_Nov, R.string.App_Dec
    )

    /**
     * Loads lazily: memory first, then the MMKV key. Only when MMKV gives 0 (nothing stored, or
     * the read threw) does it ask PackageManager, and that value is then written back to MMKV. A
     * lookup failure yields -1, which is cached and stored too, so later reads return -1 and do
     * not ask again.
     */
    val appFirstInstallTime: Long
        get() {
            if (firstInstallTime != null && 0L != firstInstallTime) {
                return firstInstallTime!!
            }

            val context = NewsApplication.INSTANCE.applicationContext

            val mmkvTime = try {
                MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
            } catch (e: Exception) { e.toString(); 0L }
            if (0L == mmkvTime) {
                firstInstallTime = try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    packageInfo.firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1L
                } catch (ee: Throwable) {
                    ee.printStackTrace()
                    -1L
                }
                if (firstInstallTime != null) {
                    try { MMKV.defaultMMKV().encode("appfirstinstalltime", firstInstallTime!!) } catch (e: Exception) { e.toString() }
                }
            } else {
                firstInstallTime = mmkvTime
            }
            return firstInstallTime!!
        }

    /**
     * format "dd-MM-yyyy" (e.g. 30-04-2023)
     */
    fun formatDateDmy(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("dd-MM-yyyy", calendar).toString()
    }

    /**
     * format "dd/MM/yyyy" (e.g. 30/04/2023)
     */
    fun formatDateSlashes(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("dd/MM/yyyy", calendar).toString()
    }

    /**
     * format "yyyy-MM-dd" (e.g. 2023-03-31)
     */
    fun formatDateIso(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("yyyy-MM-dd", calendar).toString()
    }

    /**
     * format "yyyy/MM/dd" (e.g. 2023/08/29): the day a time falls on, as the day checks compare it
     */
    fun formatDay(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("yyyy/MM/dd", calendar).toString()
    }

    /** The day a time falls on, as [formatDay] writes it. */
    fun formatDate(timestamp: Long): String = formatDay(timestamp)

    /** The app's first install time (ms); see appFirstInstallTime. */
    fun installTime(): Long = appFirstInstallTime

    fun daysSince(timestamp: Long): Int = getDaysSince(timestamp)

    /**
     * format "MM-dd" (e.g. 08-29)
     */
    fun formatMonthDay(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("MM-dd", calendar).toString()
    }

    /**
     * format "yyyy-MM-dd HH:mm:ss" (e.g. 2023-04-30 05:49:00)
     */
    fun formatDateTimeColon(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        return DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString()
    }

    /**
     * format "d" (e.g.8)
     */
    fun formatDayOfMonth(timestamp: Long): String {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        // "dd" always gives two digits, so only days 1 to 9 start with 0, and in those the leading
        // zero is the only zero. For example "08" becomes "8", while "10" and "20" are left whole.
        var day =  DateFormat.format("dd", calendar).toString()
        if (day.startsWith("0")) {
            day = day.replace("0","");
        }
        return day
    }


    fun formatDateWithWeekday(context: Context, time: Long): String {
        // Gives the month short name, a space, then the day without a leading zero. For JP the
        // App_Sun string follows the day; for other countries nothing does. For example, 5 April
        // outside JP gives the App_Apr text followed by " 5".
        return context.resources.getString(getMonthRes(time)) + " " + DateUtils.formatDayOfMonth(time) + if (LocationConst.getCountryCode() == "JP") {
            context.getString(R.string.App_Sun)
        } else {
            ""
        }
    }

    /** A day's full date for a title, as formatFullDate writes it. */
    fun formatDate(context: Context, time: Long): String = formatFullDate(context, time)

    /** The history-today date (month and day), as the history-today pushes show it. */
    fun formatDayTime(context: Context, time: Long): String = formatDateWithWeekday(context, time)

    fun formatFullDate(context: Context, time: Long): String {
        val month = context.resources.getString(getMonthRes(time))
        val day =
            DateUtils.formatDayOfMonth(time) + if (LocationConst.getCountryCode() == "JP") {
                context.getString(R.string.App_Sun)
            } else {
                ""
            }
        // The weekday comes from a default-locale Calendar. DAY_OF_WEEK runs from 1 (Sunday) to 7,
        // so weekday minus one indexes weekShortDays.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val weekday: Int = calendar.get(Calendar.DAY_OF_WEEK)
        // The weekday name is looked up through the application context, while month and day use
        // the passed context. The result is weekday, month and day, separated by spaces.
        return NewsApplication.INSTANCE.applicationContext.getString(weekShortDays[weekday - 1]) + " " + month + " " + day
    }

    /**
     * Only JP maps to Japanese; every other code, an unset one included, gets English.
     */
    fun getLocale(): Locale =
        if (LocationConst.getCountryCode() == "JP") Locale.JAPANESE else Locale.ENGLISH

    fun getMonthRes(timestamp: Long): Int {
        val calendar: Calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp

        // "MM" yields "01" to "12", so minus one gives 0 to 11. For example, April formats as
        // "04", giving index 3 and App_Apr.
        return monthShortNames[DateFormat.format("MM", calendar).toString().toInt() - 1]
    }

    /**
     * Counts calendar days from the given time up to today, inclusive. The end is pinned to
     * 23:59:59 today, and the difference is floored to whole days plus one. For example, 08:00
     * today gives 0 + 1 = 1, and 08:00 yesterday is about 40 hours before the end, giving 1 + 1 =
     * 2.
     */
    fun getDaysSince(delay: Long): Int {
        val end = Calendar.getInstance()
        end.time = Date()
        end[Calendar.HOUR_OF_DAY] = 23
        end[Calendar.MINUTE] = 59
        end[Calendar.SECOND] = 59
        return ((end.timeInMillis - delay) / (24 * 60 * 60 * 1000)).toInt() + 1
    }

    /**
     * First time this feature is checked for a given install, record the date.
     * Returns how many days since then.
     */
    val permissionGuideDays: Int
        get() {
            // An MMKV value of 0 (nothing stored, or a failed read) counts as the first check. The
            // current time is stored, so that call returns 1 and later days count up from it.
            var delay = try { MMKV.defaultMMKV().decodeLong("permission_guide_first_day") } catch (e: Exception) { e.toString(); 0L }
            if (delay == 0L) {
                delay = System.currentTimeMillis()
                try { MMKV.defaultMMKV().encode("permission_guide_first_day", delay) } catch (e: Exception) { e.toString() }
            }
            val end = Calendar.getInstance()
            end.time = Date()
            end[Calendar.HOUR_OF_DAY] = 23
            end[Calendar.MINUTE] = 59
            end[Calendar.SECOND] = 59
            return ((end.timeInMillis - delay) / (24 * 60 * 60 * 1000)).toInt() + 1
        }

    val daysSinceInstall: Int
        get() {
            // Same end-of-today count as getDaysSince, taken from appFirstInstallTime, so the
            // install day is day 1.
            val delay = appFirstInstallTime
            val end = Calendar.getInstance()
            end.time = Date()
            end[Calendar.HOUR_OF_DAY] = 23
            end[Calendar.MINUTE] = 59
            end[Calendar.SECOND] = 59
            return ((end.timeInMillis - delay) / (24 * 60 * 60 * 1000)).toInt() + 1
        }

    fun formatDateDash(time: Long): String {
        // Uses the device default locale, not getLocale, unlike formatDateDmy with the same
        // pattern.
        val format = SimpleDateFormat("dd-MM-yyyy")
        format.timeZone = TimeZone.getDefault()
        return format.format(time)
    }

    val secondsOfDay: Long
        get() {
            val time = System.currentTimeMillis()
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // Formatting the current time as yyyy-MM-dd and parsing it back gives local midnight
            // today. The result is the seconds since then: for example, 14:30:05 gives 52205.
            val start = formatter.parse(formatter.format(time))!!
            return (time - start.time) / 1000 % 86400
        }

    val weekdayName: String
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // DAY_OF_WEEK is 1 for Sunday, so day 0 selects the first entry of weekSimpleDays.
            val day = calendar[Calendar.DAY_OF_WEEK] - 1
            val w = if (day < 0) 0 else day
            val context = NewsApplication.INSTANCE.applicationContext
            return context.getString(weekSimpleDays[w])
        }

    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val calendar1: Calendar = Calendar.getInstance()
        calendar1.timeInMillis = timestamp1
        val calendar2: Calendar = Calendar.getInstance()
        calendar2.timeInMillis = timestamp2
        // Both calendars use the default time zone, so a match means the same local date. 23:59
        // and 00:01 of the next day do not match.
        return (calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]) && (calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR])
    }

    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.timeInMillis = timestamp
        return today[Calendar.YEAR] == target[Calendar.YEAR]
                && today[Calendar.DAY_OF_YEAR] == target[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns an empty string if formatting throws, and uses the device default locale rather than
     * getLocale.
     */
    fun formatDateOnly(time: Long): String {
        var s = ""
        try {
            val date = Date(time)
            val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            s = f.format(date)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return s
    }

    /**
     * Same empty-string fallback and default locale as formatDateOnly, with the time of day in
     * 24-hour form.
     */
    fun formatDateTimeFull(time: Long): String {
        var s = ""
        try {
            val date = Date(time)
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            s = f.format(date)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return s
    }

    /** [date] in the given pattern, e.g. "yyyy/MM/dd" gives 2023/04/30. */
    fun format(date: java.util.Date, pattern: String): String =
        java.text.SimpleDateFormat(pattern, getLocale()).format(date)
}
