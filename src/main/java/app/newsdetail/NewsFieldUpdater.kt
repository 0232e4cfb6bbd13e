/*
 * Function object that, when invoked, records the given news (which may be null) as the host
 * fragment's lastNews.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

internal class NewsFieldUpdater(
    private val host: NewsDetailBaseFragment<*>
) : (News?) -> Unit {
    override fun invoke(news: News?) {
        host.lastNews = news
    }
}
