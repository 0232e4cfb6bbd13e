package app.news.list

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsItemBinding2
import app.util.bindNewsImage
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/** Top-news row (item_news_stylel_normal): title, source, time, cover and the top marker. */
class TopNewsViewHolder(
    val context: Context,
    val binding: NewsItemBinding2,
    val onClickLister: (View, Any?, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any?, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager: RequestManager = Glide.with(context)

    /** The row's click callback under the name the shared top-news listeners call. */
    val onClickListener get() = onClickLister

    /** Shows the news' read state in the title colour (read: t3, else t1), as bind does. */
    fun refreshItem(news: News) {
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.title.setTextColor(ContextCompat.getColor(context, color))
    }

    /** topNum > 0 marks one of the pinned top news. */
    fun bind(news: News, topNum: Int) {
        binding.title.text = news.showTitle
        binding.sourceName.text = news.mediaName
        binding.publishTime.text = news.getPublish(context)
        binding.sourceIcon.setData(news)
        binding.topNum.visibility = if (topNum > 0) View.VISIBLE else View.GONE
        bindNewsImage(news, binding, onFailLoadImage)
        val color = if (news.isRead == 1) R.color.t3 else R.color.t1
        binding.title.setTextColor(ContextCompat.getColor(context, color))
        binding.root.setOnClickListener {
            news.isRead = 1
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
            onClickLister.invoke(it, news, NewsFeedTrackEvent.CLICK)
        }
    }
}
