/*
 * Routes a tap to a news item or a media source, chosen by kind.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import home2.MediaViewHolder

class MediaClickListener(
    private val first: Any, private val second: Any, private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 expects a News first and its holder second. It marks the news read before
            // redrawing the footer, so the footer shows the read state.
            0 -> {
                val news = first as News
                val holder = second as NewsDefaultHolder
                news.isRead = 1
                holder.bindFooter(news)
                holder.onClickLister(view, news, NewsFeedTrackEvent.CLICK_NEW)
            }

            else -> {
                // Any other kind expects the holder first and the media second.
                val holder = first as MediaViewHolder
                val media = second as NewsMedia
                holder.onClickListener.invoke(view, media, NewsFeedTrackEvent.CLICK_MEDIA_SOURCE)
            }
        }
    }
}
