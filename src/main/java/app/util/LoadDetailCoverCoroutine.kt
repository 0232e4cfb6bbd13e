/*
 * Loads a news item's cover with Glide as a bitmap with rounded corners, caching both source and
 * transformed data on disk, into a DetailCoverTarget. The target passes the ready bitmap to
 * loadDetailCoverCoroutine2 in a coroutine on the lifecycle scope, and puts the placeholder back
 * on the main thread when the load is cleared. Each outcome is reported against the news id under
 * the "detail" label.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.comment2.CornerTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LoadDetailCoverCoroutine {
    class DetailCoverTarget(
        private val startTime: Long,
        private val news: News,
        private val scope: LifecycleCoroutineScope,
        private val imageView: ImageView
    ) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            try {
                // The view is touched only while the scope is active, so nothing runs after its
                // lifecycle ends.
                if (scope.isActive) {
                    scope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            // Views must be changed on the UI thread, hence the switch to Main.
                            imageView.setImageDrawable(placeholder)
                        }
                    }
                }
            } catch (_: Throwable) {

            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Timing is reported before the scope check, so it is recorded even when the scope is
            // inactive.
            startTime.reportImageLoadTime(false, news.id, "detail", true)
            try {
                if (scope.isActive) {

                    scope.launch(Dispatchers.IO) {
                        loadDetailCoverCoroutine2(imageView, resource, news)
                    }
                }
            } catch (_: Throwable) {

            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            startTime.reportImageLoadEvent(news.id, "detail", true)
        }
    }

    fun News.loadDetailCoverFail(
        imageView: ImageView,
        scope: LifecycleCoroutineScope
    ) {
        // Taken before the request is built so the reported time covers the whole load.
        val startTime = System.currentTimeMillis()
        Glide.with(imageView.context)
            .asBitmap()
            .load(imgUrl)
            .transform(CornerTransform(imageView.context))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(DetailCoverTarget(startTime, this, scope, imageView))
    }
}
