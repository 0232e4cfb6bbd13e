package share

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.launch

class SaveBitmapListener(
    private val activity: ShareAppActivity
) : i7.h_2<Bitmap> {
    // Called when the bitmap has been loaded
    override fun a(resource: Bitmap?): Boolean {

        val bitmap = resource
        activity.lifecycleScope.launch {
            shareImageSaveCoroutine(activity, bitmap)
        }
        return true
    }

    // Called when loading the bitmap failed
    override fun f(e: GlideException?): Boolean {
        activity.run {
            shareImageFile = null
        }
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return true
    }
}
