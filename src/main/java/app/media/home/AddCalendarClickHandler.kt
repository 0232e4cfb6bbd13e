/*
 * Click callback that ignores the view. It logs the calendar-add analytics sub-event, then passes
 * the possibly null activity to CalendarUtils to subscribe to history-today.
 */
package app.media.home

import android.view.View
import app.util.Analytics
import app.util.CalendarUtils
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class AddCalendarClickHandler(private val activity: MediaHomeActivity?) : Function1<View?, Unit?> {
    override operator fun invoke(view: View?): Unit {
        Analytics.logSubEvent("Add_Calendar_Click", "From", "HistoryTodayMedia")
        CalendarUtils.subscribeHistoryToday(activity)
    }
}
