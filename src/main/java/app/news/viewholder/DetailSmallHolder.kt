/*
 * Small news row in the detail list. The base small holder binds the shared views through a second
 * binding over the same root, then this class sets a detail-click callback and switches between
 * the history-today view and the media label.
 */
package app.news.viewholder

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import app.ui.binding.ItemNewsDetailSmallBinding
import app.ui.binding.SmallNewsBinding
import app.news.list.NewsFeedTrackEvent
import app.newslist.NewsStyleSmallHolder
import app.util.setThrottledClickListener

class DetailSmallHolder(
    private val context: Context,
    private val binding: ItemNewsDetailSmallBinding,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit
) : NewsStyleSmallHolder(
    context,
    SmallNewsBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {

    override fun bind(news: News) {
        super.bind(news)

        binding.root.setThrottledClickListener {
            onClickLister.invoke(it, news, NewsFeedTrackEvent.DETAIL_CLICK_NEWS)
        }

        if (news.type == NewsModel.TYPE_HISTORY_TODAY) {
            binding.historyTodayView.apply {
                visibility = View.VISIBLE
                setNewsInfo(news)
            }
            // INVISIBLE rather than GONE keeps the media label's space, so the row layout does not
            // shift; the else branch restores both views for other news.
            binding.tvSmallMedia.visibility = View.INVISIBLE
        } else {
            binding.historyTodayView.visibility = View.GONE
            binding.tvSmallMedia.visibility = View.VISIBLE
        }
    }

}
