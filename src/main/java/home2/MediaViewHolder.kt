/*
 * Holder for one media cell; the Glide request manager and the screen width come from the
 * application once in init and are reused by every bind.
 */
package home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager as ImageRequestManager
import app.ui.binding.ItemFollowTopMediaBinding as CoverCaptionBinding
import app.util.getScreenSize
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsMedia

class MediaViewHolder(
    val binding: CoverCaptionBinding,
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val config: ImageRequestManager

    val screenWidth: Int

    init {
        val app = NewsApplication.INSTANCE
        config = Glide.with(app)
        screenWidth = app.getScreenSize().x
    }

    /** One followed media of the top row: a fifth of the screen wide, its icon and name; a tap opens it. */
    fun bind(media: NewsMedia) {
        val lp = binding.root.layoutParams
        lp.width = screenWidth / 5
        binding.root.layoutParams = lp
        val iconLp = binding.sourceIcon.layoutParams
        // Example: at width 1080 the cell is 216 and the icon 151 (151.2 truncated); since
        // division comes first, 1084 also gives 216.
        val size = (screenWidth / 5 * 0.7).toInt()
        iconLp.width = size
        iconLp.height = size
        binding.sourceIcon.layoutParams = iconLp
        // Glide.with on the application ties loads to the app lifecycle, so they are not cancelled
        // when an activity stops.
        config.load(media.iconUrl).into(binding.sourceIcon)
        binding.sourceName.text = media.mediaName
        // A new listener on each bind reports the media now shown, even after the holder is
        // recycled.
        binding.root.setOnClickListener { onClickListener(it, media, NewsFeedTrackEvent.CLICK_MEDIA) }
    }

    companion object {
        val DEFAULT_SPAN = 0
    }

}
