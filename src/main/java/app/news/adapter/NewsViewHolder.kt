/*
 * Holds one news item's binding along with the click and image-failure callbacks that the click
 * handlers call back into. Each bind sets the publish time, and the title is recoloured by read
 * state only when the caller asks for it.
 */
package app.news.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.news.list.NewsFeedTrackEvent
import androidx.core.content.ContextCompat
import app.ui.binding.NewsItemBinding2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

class NewsViewHolder(
    val context: FragmentActivity,
    val binding: NewsItemBinding2,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read news (isRead == 1) gets colour t3 and any other value gets t1. When updateTextColor is
     * false, the title keeps whatever colour the recycled view last had.
     */
    fun bindNews(new: News, updateTextColor: Boolean) {
        this.binding.publishTime.text = new.getPublish(this.context)
        if (!updateTextColor) {
            return
        }
        if (new.isRead == 1) {
            val textView = this.binding.title
            val fragmentActivity = this.context
            textView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.t3))
            return
        }
        val textView2 = this.binding.title
        val fragmentActivity2 = this.context
        textView2.setTextColor(ContextCompat.getColor(fragmentActivity2, R.color.t1))
    }

    init {
        Glide.with(
            NewsApplication.INSTANCE
        )
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
