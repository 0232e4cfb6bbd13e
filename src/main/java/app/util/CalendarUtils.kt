/*
 * Adds calendar events and tells whether they exist. subscribeHistoryToday and
 * subscribeGoogleTrends go through subscribe(), which calls insertEvent() and then stores the new
 * event's id in MMKV. The subscription checks later read only that stored id. Election schedules
 * go through addToCalendar, are not stored, and are found again by querying the calendar for their
 * title and start. insertEvent needs WRITE_CALENDAR; without it, it only requests the permission
 * and returns null, so nothing is posted. On success, each entry point posts its subscription
 * event to the event view model.
 */
package app.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.core.eventbus.GoogleTrendsSubscriptionEvent
import com.telrenia.android.localnews.core.eventbus.HistoryTodaySubscriptionEvent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.tencent.mmkv.MMKV
import java.util.Calendar
import java.util.TimeZone

/**
 * Subscriptions to "today in history" and Google Trends as a daily event in the system calendar.
 * The id of the inserted event is kept, so a subscription is known until the event is removed.
 */
object CalendarUtils {
    /**
     * MMKV keys under which the inserted event ids are kept; 0 or missing means no subscription.
     */
    private const val KEY_HISTORY_TODAY = "key_calendar_history_today_event_id"
    private const val KEY_GOOGLE_TRENDS = "key_calendar_google_trends_event_id"
    /**
     * Request code passed to requestPermissions; it comes back with the permission result to the
     * activity.
     */
    private const val REQUEST_CALENDAR = 1001

    /**
     * Reads only the stored id; the calendar itself is not queried.
     */
    fun isSubscribed(): Boolean = eventId(KEY_HISTORY_TODAY) > 0

    fun isGoogleTrendsSubscribed(): Boolean = eventId(KEY_GOOGLE_TRENDS) > 0

    /** An election schedule is subscribed when the calendar holds an event of its title at its start. */
    fun isSubscribed(schedule: ElectionSchedule): Boolean {
        // The application context is used, so no activity is needed; without permission the answer
        // is false.
        val context: Context = NewsApplication.INSTANCE
        if (!hasPermission(context)) return false
        return try {
            // Title and DTSTART must match exactly; startTime is in seconds, so 1700000000 is
            // queried as 1700000000000.
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} = ?",
                arrayOf(schedule.title, (schedule.startTime * 1000L).toString()), null
            )?.use { it.count > 0 } ?: false
        } catch (e: Exception) {
            // A failed query counts as not subscribed.
            false
        }
    }

    fun subscribeHistoryToday(activity: FragmentActivity?) {
        activity ?: return
        // A daily event at 9:00. The event is also posted when an id was already stored, because
        // subscribe() returns true then.
        if (subscribe(activity, KEY_HISTORY_TODAY, activity.getString(R.string.App_TodayInHistory), 9)) {
            AppViewModelHolder.getEventViewModel()?.post(true, HistoryTodaySubscriptionEvent::class.java.name,
                HistoryTodaySubscriptionEvent(true))
        }
    }

    fun subscribeGoogleTrends(activity: FragmentActivity) {
        // Same flow at 20:00 under its own key.
        if (subscribe(activity, KEY_GOOGLE_TRENDS, activity.getString(R.string.App_News_Trend), 20)) {
            AppViewModelHolder.getEventViewModel()?.post(true, GoogleTrendsSubscriptionEvent::class.java.name,
                GoogleTrendsSubscriptionEvent(true))
        }
    }

    /** Adds an election schedule to the calendar as a one-time event. */
    fun addToCalendar(activity: FragmentActivity, schedule: ElectionSchedule) {
        // Converts both start and end from seconds to milliseconds; the returned id is not stored.
        val id = insertEvent(activity, schedule.title, schedule.startTime * 1000L) {
            put(CalendarContract.Events.DESCRIPTION, schedule.desc)
            put(CalendarContract.Events.DTEND, schedule.endTime * 1000L)
        }
        // A null id means no permission, no visible calendar, or a failed insert; in each case
        // nothing is posted.
        if (id != null) {
            AppViewModelHolder.getEventViewModel()?.post(true, ElectionSubscriptionEvent::class.java.name,
                ElectionSubscriptionEvent(schedule.id, true))
        }
    }

    /** Inserts a daily event at the given hour; without calendar permission it asks for it first. */
    private fun subscribe(activity: FragmentActivity, key: String, title: String, hour: Int): Boolean {
        // If already subscribed, no second event is inserted, but the result is still true.
        if (eventId(key) > 0) return true
        // Today at hour:00:00.000 in the default time zone; at 14:30, hour 9 still gives today's
        // 9:00, already past, and the daily rule repeats from there.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val id = insertEvent(activity, title, start.timeInMillis) {
            // Recurring events are timed by DURATION rather than DTEND; PT30M is thirty minutes.
            put(CalendarContract.Events.DURATION, "PT30M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
        } ?: return false
        // The stored id is what isSubscribed and isGoogleTrendsSubscribed read later.
        MMKV.defaultMMKV().encode(key, id)
        return true
    }

    /** The new event's id, or null without permission (then asked for) or a visible calendar. */
    private fun insertEvent(activity: FragmentActivity, title: String, start: Long, fill: ContentValues.() -> Unit): Long? {
        if (!hasPermission(activity)) {
            // This call inserts nothing; the permission result arrives later, outside this method.
            ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), REQUEST_CALENDAR)
            return null
        }
        return try {
            val resolver = activity.contentResolver
            // Takes the first visible calendar the provider returns; with none, the result is
            // null.
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.VISIBLE} = 1", null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return null
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, start)
                // The provider requires an event time zone for inserts; the device's default is
                // used.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // The caller's values are added last, so they can overwrite the fields above.
                fill()
            }
            // The new row's URI ends in its id; a missing or non-numeric segment gives null.
            resolver.insert(CalendarContract.Events.CONTENT_URI, values)?.lastPathSegment?.toLongOrNull()
        } catch (e: Exception) {
            // Any exception during the query or insert yields null, the same as having no
            // calendar.
            null
        }
    }

    /**
     * Only WRITE_CALENDAR is checked, although both read and write are requested.
     */
    private fun hasPermission(context: Context) =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /**
     * A missing key and an MMKV failure both read as 0, meaning not subscribed.
     */
    private fun eventId(key: String): Long = try {
        MMKV.defaultMMKV().decodeLong(key, 0L)
    } catch (e: Exception) {
        0L
    }
}
