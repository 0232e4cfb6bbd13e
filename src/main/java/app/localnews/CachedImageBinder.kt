/*
 * Acts as a feed callback that reacts only to LOAD_CACHE_IMAGE: when the data is a News and the
 * view a ShapeableImageView, it passes both with the host's lifecycleScope to loadFail. Any other
 * event, data type or view is ignored.
 */
package app.localnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class CachedImageBinder(private val fragment: RefreshableHost) : Function3<View, Any, NewsFeedTrackEvent, Unit> {

    override fun invoke(view: View, data: Any, event: NewsFeedTrackEvent) {
        val isCachedImageRequest = event == NewsFeedTrackEvent.LOAD_CACHE_IMAGE
        val newsData = if (data is News) data else return
        val imageView = view as? ShapeableImageView ?: return
        if (isCachedImageRequest) {
            loadFail(newsData, imageView, fragment.lifecycleScope)
        }
    }
}
