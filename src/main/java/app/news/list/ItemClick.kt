package app.news.list

import android.view.View
import com.telrenia.android.localnews.model.News

/** Click on a hottest-news row: marks the news read, redraws the title and forwards CLICK. */
class ItemClick(private val news: News, private val holder: HottestNewsViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        news.isRead = 1
        holder.updateReadStatus(news)
        holder.onClickLister.invoke(v, news, NewsFeedTrackEvent.CLICK)
    }
}
