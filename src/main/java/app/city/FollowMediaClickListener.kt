package app.city

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import app.city.CategoryMediaAdapter as MediaAdapter

class FollowMediaClickListener(
    val media: NewsMedia,
    val holder: MediaAdapter.MediaViewHolder,
    val followed: Boolean,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // the shown state flips relative to the current follow value
        val follow = media.follow != 1
        holder.setFollowed(follow)
        // The listener receives the followed flag captured at construction, not the flipped value.
        holder.onFollowListener(view, media, followed)
    }
}
