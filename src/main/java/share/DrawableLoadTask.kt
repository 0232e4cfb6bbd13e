/*
 * Runnable that delivers an image: a drawable already present goes straight to onLoadFinish;
 * otherwise the news image URL is loaded through Glide, and the result, or null on failure,
 * reaches onLoadFinish later.
 */
package share

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class DrawableLoadTask(
    private val drawable: Drawable?,
    private val onLoadFinish: (Drawable?) -> Unit,
    private val activity: ShareAppActivity,
    private val news: News
) : Runnable {

    override fun run() {
        if (drawable != null) {
            onLoadFinish(drawable)
        } else {
            // The ImageLoadCallback wrapper makes onLoadFinish run through the activity handler
            // instead of on the thread that invokes the listener.
            val callback = ImageLoadCallback(activity, onLoadFinish)
            Glide.with(activity)
                .asDrawable()
                .load(news.imgUrl)
                .listener(DrawableListener(callback))
                .submit()
        }
    }
}
