package app.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.model.News

 /**
  * Reports load timing on success and a load event on failure, both tagged "common".
  */
 class ImageLoadTracker(
    private val startTime: Long,
    private val news: News
) :
    i7.h_2<Drawable> {
    /**
     * Both callbacks return true.
     */
    override fun a(resource: Drawable?): Boolean {
        reportImageLoadTime(startTime, false, news.id, "common", true)
        return true
    }

    override fun f(e: GlideException?): Boolean {
        reportImageLoadEvent(startTime, news.id, "common", true)
        return true
    }
}
