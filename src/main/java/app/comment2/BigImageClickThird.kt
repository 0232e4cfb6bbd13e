package app.comment2

import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.google.android.material.imageview.ShapeableImageView

/**
 * 新闻帖大图点击
 */
class BigImageClickThird(
    val positionsByName: LinkedHashMap<String, Int>,
    val supportCodes: List<String>,
    val onTrackEvent: (View, Any, NewsFeedTrackEvent) -> Unit,
    val bigImage: ShapeableImageView
): (View) -> Unit {
    override fun invoke(it: View) {
        // Reports the tap with the position stored for supportCodes[3]. Nothing is reported when
        // that code has no entry; fewer than four codes throws.
        positionsByName[supportCodes[3]]?.let {
            onTrackEvent(bigImage, it, NewsFeedTrackEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
