/*
 * Routes feed clicks on the daily-trends detail screen. For a daily-trends click, a News payload
 * opens the news detail page tagged as coming from "DailyTrend", while a String payload is logged
 * and handed to the search screen.
 */
package app.localnews

import android.view.View
import app.newsdetail.NewsDetailLauncher
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.home.news.TopDailyTrendsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity

class NewsClickHandler(
    private val activity: TopDailyTrendsDetailActivity
) : (View, Any?, NewsFeedTrackEvent) -> Unit {

    override fun invoke(view: View, any: Any?, type: NewsFeedTrackEvent) {
        // Only trend-row clicks are handled; every other event type does nothing.
        when (type) {
            NewsFeedTrackEvent.CLICK_FORYOU_DAILY_TRENDS -> {
                // A null payload, or one of any other type, fails both checks and is ignored.
                if (any is News) {
                    NewsDetailLauncher.openWithUpEventFrom(
                        activity = activity,
                        upEventFrom = "DailyTrend",
                        news = any,
                        newsInputBean = LoadParamBean("", 0, 0L)
                    )
                } else if (any is String) {
                    Analytics.logEvent2("GoogleTrend_SearchRelated_Click")
                    // Passes the clicked string to the search launcher together with the fixed
                    // argument 6.
                    SearchActivity.Launcher.start(activity, 6, any)
                }
            }

            else -> {}
        }
    }
}
