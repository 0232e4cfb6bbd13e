package app.newslist

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemTopNewsForSearchBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/**
 * Numbered top-news row on the search page; TopNewsAdapter fills its views and ClickRouterTwo
 * (kind 1) handles its clicks.
 */
class SearchTopNewsViewHolder(
    val context: Context,
    val binding: ItemTopNewsForSearchBinding,
    val onClickListener: (View, Any?, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any?, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Read news (isRead == 1) get the t3 title colour, others t1. */
    fun updateReadStatus(news: News) {
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /** Redraws the row's read state after a click. */
    fun bindNews(news: News) = updateReadStatus(news)
}
