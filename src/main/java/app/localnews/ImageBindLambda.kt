/*
 * A three-argument callback for a LocalNewsFragment that acts only on LOAD_CACHE_IMAGE events for
 * a News shown in a ShapeableImageView. It passes these to loadFail with the fragment's
 * lifecycleScope and ignores every other combination.
 */
package app.localnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import kotlin.Function3
import kotlin.jvm.internal.Lambda
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail

internal class ImageBindLambda(
    private val fragment: LocalNewsFragment
) : Lambda<Unit>(3), Function3<View, Any, NewsFeedTrackEvent, Unit> {

    override fun invoke(view: View, any: Any, type: NewsFeedTrackEvent) {
        if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE &&
            any is News && view is ShapeableImageView) {
            loadFail(any, view, fragment.lifecycleScope)
        }
    }
}
