/*
 * Handles image-loading events from the news feed.
 */
package app.localnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class NewsImageLoadHandler(private val fragment: LocalFragment) : (View, Any, NewsFeedTrackEvent) -> Unit {
    override fun invoke(v: View, any: Any, eventType: NewsFeedTrackEvent) {
        when (eventType) {
            // Only this event type does anything. It also needs a News payload shown in a
            // ShapeableImageView, or it is silently ignored.
            NewsFeedTrackEvent.LOAD_CACHE_IMAGE -> {
                if (any is News && v is ShapeableImageView) {
                    // The fragment's lifecycleScope ties any coroutine work started here to the
                    // fragment's lifecycle.
                    loadFail(any, v, fragment.lifecycleScope)
                }
            }

            else -> {}
        }
    }
}
