/*
 * Takes a drawable or null and posts a DrawableLoadTask to the activity handler. That task either
 * forwards the drawable or, for null, starts a Glide load of the news image.
 */
package share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ImageLoadHandler(
    private val activity: ShareAppActivity,
    private val onLoadFinish: (Drawable?) -> Unit,
    private val news: News
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        activity.handler.post(
            DrawableLoadTask(
                drawable,
                onLoadFinish,
                activity,
                news
            )
        )
    }
}
