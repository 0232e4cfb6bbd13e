package app.newslist

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.AvatarItemBinding
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
     * A shorts row: the video's cover (a failed load goes to onFailLoadImage), its media's avatar
     * and name and its publish time. A tap on the row opens the video tab at it; the avatar and the
     * name open the media's page.
     */
    fun bind5(news: News) {
        Glide.with(binding.iconImage).load(news.getCover())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onFailLoadImage(binding.iconImage, news, NewsFeedTrackEvent.IMAGE_LOAD_FAIL)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            })
            .into(binding.iconImage)
        binding.avatarView.setData(news)
        binding.nameText.text = news.mediaName
        binding.timeText.text = news.getPublish(context)
        binding.root.setThrottledClickListener(VideoClickHandler(this, news))
        binding.avatarView.setThrottledClickListener(OpenMediaClick(this, news))
        binding.nameText.setThrottledClickListener(OpenMediaClickTwo(this, news))
    }
}
