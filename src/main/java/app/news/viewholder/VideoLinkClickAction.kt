/*
 * On click, opens NewsLinkActivity from the owner's context with the news's videoId as its
 * argument; the clicked view is unused.
 */
package app.news.viewholder

import android.view.View
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class VideoLinkClickAction(
    val owner: FirstParagraphViewHolder,
    val news: News
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        NewsLinkActivity.launcher.start(owner.context, news.videoId)
    }
}
