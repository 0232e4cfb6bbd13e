/*
 * Opens the media home screen for the news item's mediaId from the row's Activity, found with
 * getActivity; a missing Activity or a mediaId of 0 does nothing.
 */
package app.newslist

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class OpenMediaClickTwo(
    private val owner: ImageLoadViewHolder,
    private val news: News
): (View) -> Unit {
    override fun invoke(it: View) {
        val activity = owner.binding.root.context.getActivity()
        if (activity != null && news.mediaId != 0) {
            MediaHomeActivity.start(
                activity,
                news.mediaId,
                true
            )
        }
    }
}
