/*
 * Passes a selected news item to the news action handler, with a MainActivityBoolCallback for the
 * result; null news or a missing handler does nothing.
 */
package app.resources

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity

internal class NewsSelectedCallback(private val activity: MainActivity) : Function1<News?, Unit> {
    override fun invoke(news: News?) {
        if (news == null) {
            return
        }
        activity.newsActionHandler?.loadNews(news, MainActivityBoolCallback(activity))
    }
}
