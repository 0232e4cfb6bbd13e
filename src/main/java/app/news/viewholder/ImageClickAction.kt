/*
 * Handles a tap on a detail image. It saves the holder's current bitmap for the image viewer under
 * a per-position key, then reports the position with DETAIL_CLICK_VIEW_BIG_IMAGE.
 */
package app.news.viewholder

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlin.jvm.internal.Lambda
import app.news.list.NewsFeedTrackEvent

class ImageClickAction(
    val holder: NewsImageViewHolder,
    val position: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        // The key joins the context's string form and the position, so images at different
        // positions on one screen get different keys.
        val shareElementBitmapId = "${holder.context}_$position"
        ImageViewerActivity.saveImage(shareElementBitmapId, holder.bitmap)
        holder.onClickLister.invoke(view, position, NewsFeedTrackEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
    }
}
