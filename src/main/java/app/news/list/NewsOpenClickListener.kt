package app.news.list

import android.view.View
import com.telrenia.android.localnews.model.News

/**
 * Opens a news of the search page's top list: marks it read, redraws the title and forwards
 * CLICK. mode 1 is the only form the adapters use.
 */
class NewsOpenClickListener(
    private val news: News,
    private val holder: SearchTopNewsViewHolder,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        news.isRead = 1
        holder.updateReadStatus(news)
        holder.onClickLister.invoke(v, news, NewsFeedTrackEvent.CLICK)
    }
}
