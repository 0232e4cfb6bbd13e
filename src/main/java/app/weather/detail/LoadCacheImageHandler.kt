/*
 * Acts only on LOAD_CACHE_IMAGE feed events. For a News model shown in a ShapeableImageView, it
 * calls loadFail with the activity's lifecycle scope, so that work is cancelled when the activity
 * is destroyed.
 */
package app.weather.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.list.NewsFeedTrackEvent
import app.util.loadFail
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

internal class LoadCacheImageHandler(private val activity: WeatherDetailActivity) : (View, Any?, NewsFeedTrackEvent) -> Unit {
    override fun invoke(view: View, model: Any?, type: NewsFeedTrackEvent) {
        if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE) {
            if (model is News) {
                if (view is ShapeableImageView) {
                    loadFail(model, view, activity.lifecycleScope)
                }
            }
        }
    }
}
