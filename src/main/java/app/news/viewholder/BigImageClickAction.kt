/*
 * Handles a tap on a news image: unless the early video check returns, each bitmap layer of the
 * shown LayerDrawable is handed to the image viewer's store, and then the tap is reported to the
 * owner's click listener as a big-image view.
 */
package app.news.viewholder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.runtime.Lambda
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class BigImageClickAction(
    val news: News,
    val owner: FirstParagraphViewHolder,
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        // Video news only opens the big image when it is a YouTube video
        if (news.isVideoNews() && !news.videoId.equals("youtube", ignoreCase = true)) {
            return
        }
        owner.binding.imageView.let {
            val layerDrawable = it.drawable
            // A drawable that is not a LayerDrawable saves nothing, but the tap is still reported
            // below.
            if (layerDrawable is LayerDrawable) {
                for (j in 0 until layerDrawable.numberOfLayers) {
                    val drawable = layerDrawable.getDrawable(j)
                    if (drawable is BitmapDrawable) {
                        ImageViewerActivity.saveImage(
                            owner.context.toString() + "_0",
                            drawable.bitmap,
                        )
                    }
                }
            }
        }
        owner.onClickLister(
            view,
            news,
            NewsFeedTrackEvent.DETAIL_CLICK_VIEW_BIG_IMAGE,
        )
    }
}
