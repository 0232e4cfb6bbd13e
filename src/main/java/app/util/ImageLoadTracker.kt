/*
 * Glide listener that reports image load timing for a news item, measured from startTime and
 * tagged with the news id and "common". A successful load goes to reportImageLoadTime, and a
 * failure goes to reportImageLoadEvent. Returning false on success lets Glide set the image on the
 * target. Returning true on failure marks the failure as handled, so Glide does not pass it on to
 * the target.
 */
package app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.model.News
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

 class ImageLoadTracker(
    private val startTime: Long,
    private val news: News
) :
    RequestListener<Drawable> {
    /**
     * Only onLoadFailed returns true.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        reportImageLoadTime(startTime, false, news.id, "common", true)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        reportImageLoadEvent(startTime, news.id, "common", true)
        return true
    }
}
