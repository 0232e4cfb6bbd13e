/*
 * Feed event callback for the offline list that acts only on LOAD_CACHE_IMAGE events carrying a
 * News on a ShapeableImageView, handing them to loadFail with the activity's lifecycleScope so
 * that work is bound to the activity's lifetime.
 */
package app.news.offline

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

internal class OfflineCacheImageLoader(private val activity: OfflineNewsActivity) : Function3<View, Any?, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, data: Any?, type: NewsFeedTrackEvent) {
        if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
            loadFail(data, view, activity.lifecycleScope)
        }
    }
}
