/*
 * On a tap, marks the news read, clears the row's background, rebinds so the title takes the read
 * color, then forwards the click.
 */
package app.newslist

import android.graphics.Color
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.NewsSmallItemBinding
import com.telrenia.android.localnews.model.News

class NewsClickListener(val news: News, val holder: NewsViewHolder): View.OnClickListener {
    override fun onClick(view: View) {
        news.isRead = 1
        holder.binding.background.setBackgroundColor(Color.TRANSPARENT)
        // Must come after isRead is set, since bind picks the title color from it.
        holder.bind(news)
        holder.onClickLister(view, news, NewsFeedTrackEvent.CLICK_NEW)
    }
}

/** The row's background (its root), highlighted until the news is read. */
internal val NewsSmallItemBinding.background: View get() = root
