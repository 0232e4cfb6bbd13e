/*
 * Handles an image click from HTML content. It ignores the click when the fragment has no news or
 * activity, or when the event belongs to another news item. Otherwise it stores the event's image
 * URLs on the news and opens the image viewer at the clicked index.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class HtmlImageClickHandler(
    private val listView: NewsDetailBaseFragment<*>
) : (HtmlImageClickEvent) -> Unit {

    override fun invoke(event: HtmlImageClickEvent) {
        val targetNews = listView.news ?: return
        if (event.newsId != targetNews.newsId) return
        // Copied into a new ArrayList, so the news keeps its own list instead of the event's.
        targetNews.imageContents = ArrayList(event.imageUrls)
        val activity = listView.activity ?: return
        ImageViewerActivity.start(activity, event.index, targetNews, false)
    }
}
