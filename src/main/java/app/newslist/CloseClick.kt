/*
 * Click handler that reports a close action to an ImageViewHolder's onClick callback, using the
 * literal item "close".
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent

class CloseClick(private val owner: ImageViewHolder): (View) -> Unit {
    override fun invoke(it: View) {
        owner.onClick.invoke(
            it,
            "close",
            NewsFeedTrackEvent.IMAGE_CLICK_TYPE_CLOSE
        )
    }
}
