/*
 * Receives the result of a Glide image load for an image viewer screen. On success the bitmap is
 * stored on the activity and saveCurrentImage is called with that activity. On failure it looks up
 * the current pager item and, for a cover image with a url, starts a second Glide load of that url
 * whose own target repeats the same success handling. The other failure paths end by calling
 * updateLoadingState(false), some after showing a download-failure message.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import app.util.showLoadingMessage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoadCallback(private val activity: ImageViewerActivity) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The cast assumes Glide delivered a BitmapDrawable; the bitmap is stored on the activity
        // first, so it is in place when saveCurrentImage is called with only the activity as
        // argument.
        val bitmap = (resource as BitmapDrawable).bitmap
        activity.loadedBitmap = bitmap
        ImageViewerActivity.saveCurrentImage(activity)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val realPosition = activity.pagePosition
        // With a negative pagePosition there is no item to look up in imageModels, so the load
        // just ends by clearing the loading state.
        if (realPosition < 0) {
            activity.updateLoadingState(false)
            return
        }
        // If pagerAdapter is null nothing further happens here, not even clearing the loading
        // state.
        activity.pagerAdapter?.let {
            val imageItem = it.imageModels[realPosition]
            if (imageItem is ImageModel.ImageBean) {
                val cover = imageItem.isCover
                // Only cover items get a retry url; for a non-cover item, or a cover whose url is
                // null or empty, the check below shows the failure message and stops loading.
                val glideUrl: String? = if (cover) imageItem.url else null
                var url = glideUrl ?: ""
                if (TextUtils.isEmpty(url)) {
                    showLoadingMessage(activity.getString(R.string.App_Download_Image_Fail))
                    activity.updateLoadingState(false)
                    return
                }

                // Retry loading the cover image by its url
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // The retry uses the application context and DiskCacheStrategy.ALL, and its
                    // target repeats the success handling of onResourceReady above.
                    val imageRequest = Glide.with(NewsApplication.appContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    imageRequest.into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val bitmap = (resource as BitmapDrawable).bitmap
                            activity.loadedBitmap = bitmap
                            ImageViewerActivity.saveCurrentImage(activity)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                // Switches to the main dispatcher before showing the message and
                                // changing the loading state, since both touch the UI.
                                withContext(Dispatchers.Main) {
                                    val failTip =
                                        activity.getString(R.string.App_Download_Image_Fail)
                                    showLoadingMessage(failTip)
                                    activity.updateLoadingState(false)
                                }
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }
            } else {
                // Items that are not ImageBean get no retry, so loading just stops.
                activity.updateLoadingState(false)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
