/*
 * Handles a history-today subscription event by showing history news for the detail activity's
 * current news, and does nothing while that news is null.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.HistoryTodaySubscriptionEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class HistoryEventHandler(
    private val activity: NewsDetailActivity
) : (HistoryTodaySubscriptionEvent) -> Unit {

    override fun invoke(event: HistoryTodaySubscriptionEvent) {
        with(activity) {
            news?.let {
                showHistoryNews(it)
            }
        }
    }
}
