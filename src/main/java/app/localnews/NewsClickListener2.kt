/*
 * Forwards clicks on one news item to the fragment's optional tracking callback as a For You top
 * click; a null callback ignores it.
 */
package app.localnews

import android.view.View
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent

/** ForyouTopNewsFragment 中新闻条目的点击监听。 */
class NewsClickListener2(
    private val holder: ForyouTopNewsFragment,
    private val news: News,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.trackExposure?.invoke(view, news, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
    }
}
