package util

import android.widget.ImageView
import app.comment2.CornerTransform
import app.util.reportImageLoadTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the detail news' cover from the image cache into [imageView] (the list's LOAD_CACHE_IMAGE
 * click on the page's own news), and reports the load time.
 */
class LoadNewsImageBlock(
    private val imageView: ImageView,
    private val news: News,
    private val scope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val startTime = System.currentTimeMillis()
        val request = Glide.with(imageView.context)
            .load(news.orgImgUrl)
            .placeholder(CornerTransform(imageView.context))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
        if (!scope.isActive) return
        withContext(Dispatchers.Main) {
            request.into(imageView)
            reportImageLoadTime(startTime, true, news.id, "detail", true)
        }
    }
}
