package home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager as ImageRequestManager
import app.ui.binding.CoverCaptionBinding
import app.util.getScreenSize
import com.telrenia.android.localnews.NewsApplication

class MediaViewHolder(
    val binding: CoverCaptionBinding,
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    val config: ImageRequestManager

    val screenWidth: Int

    /**
     * Both come from the application context, not the item view, so they are set once per holder
     * and reused by every bind.
     */
    init {
        val app = NewsApplication.INSTANCE
        config = Glide.with(app)
        screenWidth = app.getScreenSize().x
    }

    companion object {
        val DEFAULT_SPAN = 0
    }

}
