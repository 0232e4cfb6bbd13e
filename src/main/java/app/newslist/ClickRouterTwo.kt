/*
 * Forwards a click by kind. Kind 0 reports a ForyouLocationItem with the location-no event, and
 * any other kind handles a search top news click.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

class ClickRouterTwo(
    private val owner: Any,
    private val item: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 ->
                (owner as ForyouLocationHolder).onClickLister(
                    v,
                    item as NewsModel.ForyouLocationItem,
                    NewsFeedTrackEvent.CLICK_LOCATION_NO
                )
            else -> {
                // In this branch the roles are swapped: owner must be the News and item the
                // SearchTopNewsViewHolder.
                val news = owner as News
                val holder = item as SearchTopNewsViewHolder
                // Mark as read and rebind before reporting the click
                news.isRead = 1
                // Rebinding right after setting isRead shows the read state before the click is
                // reported.
                holder.bindNews(news)
                holder.onClickListener(
                    v,
                    news,
                    NewsFeedTrackEvent.CLICK_NEW
                )
            }
        }

    }

}
