/*
 * Wraps a drawable callback so that each call, including one with null, is posted to the activity
 * handler and runs there later instead of on the calling thread.
 */
package share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ImageLoadCallback(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit
) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        activity.handler.post {
            callback(drawable)
        }
    }
}
