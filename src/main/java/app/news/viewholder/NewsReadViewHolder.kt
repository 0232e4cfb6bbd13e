package app.news.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsItemBinding2
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import app.news.list.NewsFeedTrackEvent

class NewsReadViewHolder(
    val activity: FragmentActivity,
    val binding: NewsItemBinding2,
    val onClickLister: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (view: View, data: Any, eventType: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        Glide.with(NewsApplication.INSTANCE)
    }

    fun bindNews(new: News, autoLoadImg: Boolean) {
        binding.publishTime.text = new.getPublish(activity)
        if (new.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(activity, R.color.t1))
        }
    }
}
