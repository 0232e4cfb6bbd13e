/*
 * Handles a view click by logging an Add_Calendar_Click sub-event tagged From=HistoryToday, then
 * passing the activity to CalendarUtils.subscribeHistoryToday.
 */
package app.newsdetail

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.util.Analytics
import app.util.CalendarUtils
import app.runtime.Lambda

class AddCalendarClickHandler(private val activity: NewsDetailActivity) : Lambda<Unit>(1), Function1<View, Unit> {
  override fun invoke(view: View) {
    Analytics.logSubEvent("Add_Calendar_Click", "From", "HistoryToday")
    CalendarUtils.subscribeHistoryToday(activity)
  }
}
