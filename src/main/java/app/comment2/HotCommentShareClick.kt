/*
 * Handles share clicks for a hot-comment view. When the news can be shared, it logs analytics,
 * sends a share event, opens the share screen and rebinds the view. Otherwise it may show a
 * message, chosen by the news item's cannotShareStatus. A view with no news is ignored.
 */
package app.comment2

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.NewsHotCommentView
import app.util.Analytics
import app.util.openShareActivity
import app.util.showLoadingMessage

internal class HotCommentShareClick(
    val hotCommentView: NewsHotCommentView,
    val context: Context
) : (View) -> Unit {
    override fun invoke(view: View) {
        val news: News = hotCommentView.news ?: return
        if (news.canShare()) {
            Analytics.logEventWithArgs(
                "Share_Click",
                "Loction", "NewsList",
                "NewsID", news.newsId.toString(),
                "KeyWord", news.reportKeyword
            )
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)
            context.openShareActivity(news)
            // Rebinds with the same news and click handler, so the view redraws from the news
            // after sharing.
            hotCommentView.bind(news, hotCommentView.onClick)
        } else {
            // Only statuses 0 and 2 show a message. Any other value does nothing.
            when (news.cannotShareStatus) {
                0 -> {
                    NewsApplication.appContext()
                        .getString(com.telrenia.android.localnews.jp.R.string.App_Post_UderView)
                        .showLoadingMessage()
                }
                2 -> {
                    NewsApplication.appContext()
                        .getString(com.telrenia.android.localnews.jp.R.string.App_Post_NoPass)
                        .showLoadingMessage()
                }
            }

        }
    }
}
