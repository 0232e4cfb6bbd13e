package app.news.list

import android.view.View
import com.telrenia.android.localnews.model.News

/** Tap on the source icon of a hottest-news row: forwards the news as CLICK_MEDIA_NAME. */
class SourceClickListener(
    private val holder: HottestNewsViewHolder,
    private val news: News,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onClickLister.invoke(v, news, NewsFeedTrackEvent.CLICK_MEDIA_NAME)
    }
}
