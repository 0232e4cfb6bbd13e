/*
 * Forwards a click on any view to the host's onNewsClick for one fixed news item.
 */
package app.news.list

import android.view.View
import com.telrenia.android.localnews.model.News

class NewsClickAction(
    private val host: BaseListFragment,
    private val news: News
) : (View) -> Unit {

    override fun invoke(it: View) {
        host.onNewsClick(news)
    }
}
