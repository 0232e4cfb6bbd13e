package app.util

import android.graphics.drawable.Drawable
import android.view.View
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.load.engine.GlideException
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import i7.h_2

class ImageLoadListener(
    private val recordFailure: Boolean,
    private val news: News,
    private val loadErrorCallback: (view: View, targetNews: Any, event: NewsFeedTrackEvent) -> Unit,
    private val imageView: ShapeableImageView,
    private val newsId: Long
) : h_2<Drawable> {
    /**
     * Adds the id to loadFailedNewsIds only when recordFailure is set; the error callback and
     * event run on every failure.
     */
    override fun f(e: GlideException?): Boolean {
        if (recordFailure) loadFailedNewsIds.add(news.newsId)
        loadErrorCallback.invoke(
            imageView,
            news,
            NewsFeedTrackEvent.LOAD_CACHE_IMAGE_SPEC
        )
        return true
    }

    override fun a(resource: Drawable?): Boolean {
        // Reports with fixed arguments, using the constructor newsId rather than news.newsId.
        reportImageLoadTime(newsId, false, 0, "common", true)
        return false
    }
}
