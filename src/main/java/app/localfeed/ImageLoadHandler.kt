/*
 * Feed callback that reacts only to the cache-image load event. When the item is a News and the
 * view is a ShapeableImageView, both go to loadFail together with the fragment's lifecycle scope.
 * Any other event, item type or view type does nothing.
 */
package app.localfeed

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Lambda

class ImageLoadHandler(
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(3),
    Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, item: Any, type: NewsFeedTrackEvent) {
        if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE) {
            (item as? News)?.let { news ->
                (view as? ShapeableImageView)?.let {
                    loadFail(news, it, fragment.lifecycleScope)
                }
            }
        }
    }
}
