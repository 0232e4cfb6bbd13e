/*
 * Glide listener for a bitmap load: on success it launches shareImageSaveCoroutine in the
 * activity's lifecycleScope, which writes the image out and then clears shareImageFile; on failure
 * it clears shareImageFile at once and logs. Both callbacks return true, which tells Glide the
 * event was handled so it is not passed on to the target.
 */
package share

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.launch
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SaveBitmapListener(
    private val activity: ShareAppActivity
) : RequestListener<Bitmap> {
    // Called when the bitmap has been loaded
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        val bitmap = resource
        // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            shareImageSaveCoroutine(activity, bitmap)
        }
        return true
    }

    // Called when loading the bitmap failed
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        activity.run {
            shareImageFile = null
        }
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return true
    }
}
