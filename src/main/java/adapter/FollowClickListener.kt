/*
 * Passes a click to the holder's callback tagged CLICK_FOLLOW, with the media fixed when the
 * listener was built.
 */
package adapter

import android.view.View
import app.news.list.NewsFeedTrackEvent as ClickType
import com.telrenia.android.localnews.model.NewsMedia

class FollowClickListener(
        val owner : FollowViewHolder,
        val media : NewsMedia
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.onClickListener(v, media, ClickType.CLICK_FOLLOW)
    }
}
