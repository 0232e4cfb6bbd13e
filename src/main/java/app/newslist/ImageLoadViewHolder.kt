package app.newslist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.AvatarItemBinding
import app.util.loadNewsImage
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News

/**
 * from names the screen. VideoClickHandler logs analytics only for ForYou, NewsDetail or Local.
 */
class ImageLoadViewHolder(
    val context: Context,
    val binding: AvatarItemBinding,
    val onFailLoadImage: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val onClickLister: (
        View,
        Any,
        NewsFeedTrackEvent
    ) -> Unit,
    val from: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A short-video row: cover, media avatar and name, publish time. The row opens the video tab,
     * the avatar and the name open the media's home.
     */
    fun bind5(news: News) {
        loadNewsImage(binding.iconImage, null, null, news, onFailLoadImage)
        binding.avatarView.setData(news)
        binding.nameText.text = news.mediaName
        binding.timeText.text = news.getPublish(context)
        binding.root.setThrottledClickListener(VideoClickHandler(this, news))
        binding.avatarView.setThrottledClickListener(OpenMediaClick(this, news))
        binding.nameText.setThrottledClickListener(OpenMediaClickTwo(this, news))
    }
}
