/*
 * Shows a row of news cards, each bound to a NewsHolder built with the click and image-failure
 * callbacks. An entry with newsId 0 is drawn as a fixed top-news card with its own action. Other
 * entries show a title, a cover or placeholder, and a video or audio badge. Recycled holders have
 * their Glide image loads cleared.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import app.ui.binding.ImageItemBinding
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import kotlin.jvm.functions.Function3
import app.newslist.ActionClickListener2
import app.newslist.NewsHolder
import app.newslist.NewsItemClickListener3
import app.util.loadNewsImage

class TopNewsAdapter2(
    private val onClickListener: Function3<View, Any, NewsFeedTrackEvent?, Unit>,
    private val onFailLoadImage: Function3<View, Any, NewsFeedTrackEvent?, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A public list that the adapter never notifies on, so callers who change it must notify the
     * adapter themselves.
     */
    val newsList = ArrayList<News>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsHolder(binding, onClickListener::invoke, onFailLoadImage::invoke)
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val news = newsList[position]
        // The cast always holds, because onCreateViewHolder only creates NewsHolder.
        holder as NewsHolder

        // a news id of 0 marks the "top news" entry
        if (news.newsId == 0L) {
            with(holder.binding.titleText) {
                text = context.getString(R.string.App_Top_News)
            }
            // Each branch sets minLines and the visibility of both actionContainer and closeImage,
            // since a holder may be reused from the other kind of entry.
            holder.binding.titleText.minLines = 1
            holder.binding.actionContainer.visibility = View.VISIBLE
            holder.binding.closeImage.visibility = View.GONE
            holder.binding.avatarImage.setImageResource(R.drawable.ic_hot_push)
            holder.binding.rootLayout.setOnClickListener(ActionClickListener2(holder, news, 0))
        } else {
            holder.binding.actionContainer.visibility = View.GONE
            holder.binding.titleText.minLines = 3
            if (news.hasCover()) {
                news.isVoiceNews()
                // thumbImage is passed only when it is an ImageView, otherwise null. Load failures
                // go to the holder's onFailLoadImage.
                holder.binding.avatarImage.loadNewsImage(
                    holder.binding.thumbImage as? ImageView, null, news, holder.failLoadListener)
            } else {
                holder.binding.avatarImage.setImageResource(R.drawable.small_news_loading_foryou_top)
            }
            // Video is checked first, so news that is both video and voice gets the video badge.
            if (news.isVideoNews()) {
                holder.binding.closeImage.setImageResource(R.drawable.icon_video)
                holder.binding.closeImage.visibility = View.VISIBLE
            } else if (news.isVoiceNews()) {
                holder.binding.closeImage.visibility = View.VISIBLE
                // Voice news without a cover replaces the placeholder set above with the audio
                // background.
                if (!news.hasCover()) {
                    holder.binding.avatarImage.setImageResource(R.drawable.hear_background)
                }
                holder.binding.closeImage.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                holder.binding.closeImage.visibility = View.GONE
            }
            holder.binding.titleText.text = news.title
            holder.binding.rootLayout.setOnClickListener(NewsItemClickListener3(holder, news))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as NewsHolder
        super.onViewRecycled(holder)
        // Both images are cleared so a pending load cannot land in the reused views, and any
        // exception is only printed.
        try {
            Glide.with(NewsApplication.INSTANCE)
                .clear(holder.binding.avatarImage)
            Glide.with(NewsApplication.INSTANCE)
                .clear(holder.binding.thumbImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// the holder's image-load failure callback
private val NewsHolder.failLoadListener get() = onFailLoadImage
