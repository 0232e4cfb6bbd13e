/*
 * Glide listener for a feed image that reports a failure through loadErrorCallback and a success
 * through reportImageLoadTime.
 */
package app.util

import android.graphics.drawable.Drawable
import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val recordFailure: Boolean,
    private val news: News,
    private val loadErrorCallback: (view: View, targetNews: Any, event: NewsFeedTrackEvent) -> Unit,
    private val imageView: ShapeableImageView,
    private val newsId: Long
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Failure records news.newsId, while success reports the separate newsId parameter.
        if (recordFailure) loadFailedNewsIds.add(news.newsId)
        loadErrorCallback.invoke(
            imageView,
            news,
            NewsFeedTrackEvent.LOAD_CACHE_IMAGE_SPEC
        )
        // Returning true tells Glide the failure is handled, so the target gets no failure call of
        // its own and the error callback takes over.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        reportImageLoadTime(newsId, false, 0, "common", true)
        // False lets Glide set the drawable on the target as usual.
        return false
    }
}
