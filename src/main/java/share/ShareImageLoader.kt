package share

import android.net.Uri
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareImageLoader(
    private val activity: ShareAppActivity
) : Function1<Uri, kotlin.Unit> {
    override fun invoke(imgUri: Uri) {
        activity.run {
            shareImageFile?.let {
                // Loads the image file as a bitmap and hands it to SaveBitmapListener
                Glide.with(activity)
                    .asBitmap()
                    .load(it)
                    .listener(SaveBitmapListener(activity))
                    .submit()
            }
        }
    }
}
