package app.news.list

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHottestNewsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/** Hottest-news row of TopNewsAdapter; the adapter fills the views, the holder keeps the state. */
class HottestNewsViewHolder(
    val context: Context,
    val binding: ItemHottestNewsBinding,
    val onClickLister: (View, Any?, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any?, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager: RequestManager = Glide.with(context)

    /** The row's click callback under the name the shared top-news listeners call. */
    val onClickListener get() = onClickLister

    /** Read news (isRead == 1) get the t3 title colour, others t1. */
    fun updateReadStatus(news: News) {
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.newsTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /** Text-only layout: the image area is gone and the title takes the full width. */
    fun hideImage() {
        binding.newsImageView.isVisible = false
        binding.newsImage.isVisible = false
        binding.imgVideo.isVisible = false
        binding.withoutImageTop1.isVisible = true
    }
}
