/*
 * Feed callback that reacts only to the cache-image load event for a News item shown in a
 * ShapeableImageView. Every other event, item type or view type is ignored.
 */
package app.topic

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class ImageLoadHandler(private val fragment: TopicFragment) :
    Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, item: Any, event: NewsFeedTrackEvent) {
        if (event == NewsFeedTrackEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView) {
            // The fragment's lifecycleScope cancels this work once the fragment's lifecycle is
            // destroyed.
            loadFail(item, view, fragment.lifecycleScope)
        }
    }
}
