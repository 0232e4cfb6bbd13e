/*
 * Routes feed item events on the weather detail page. A media-name tap on a News opens that
 * media's home page. A news tap first shows the "Weather_RecommendedNews" ad, and
 * RecommendedNewsAdListener opens the news when the ad closes. Other event types and non-News
 * models do nothing.
 */
package app.weather.detail

import android.view.View
import ads.control.AdManager
import app.news.list.NewsFeedTrackEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlin.jvm.internal.Ref

internal class ItemClickHandler(private val activity: WeatherDetailActivity) : (View, Any?, NewsFeedTrackEvent) -> Unit {
    override fun invoke(view: View, model: Any?, type: NewsFeedTrackEvent) {
        when (type) {
            NewsFeedTrackEvent.MEDIA_NAME -> {
                if (model is News) {
                    MediaHomeActivity.start(activity, model.mediaId, false)
                }
            }
            NewsFeedTrackEvent.DETAIL_CLICK_NEWS -> {
                if (model is News) {
                    // A new flag for each click, shared with the listener so that only the first
                    // close of this ad opens the news.
                    val handled = Ref.BooleanRef()
                    AdManager.showAd(activity, "Weather_RecommendedNews", RecommendedNewsAdListener(handled, activity, model))
                }
            }
            else -> {}
        }
    }
}
