/*
 * Shares an image URI to Facebook as photo content. Each call builds a new ShareDialog and
 * registers ShareResultLogger2 on the callback manager from ShareSingletons. It wraps the URI in a
 * single SharePhoto and lets the SDK choose the dialog mode.
 */
package share

import android.net.Uri
import app.share.ShareResultLogger2
import app.share.ShareSingletons
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class FacebookShareUriAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val shareDialog = ShareDialog(activity)
        // Registration must come before show so that the share result reaches the logger.
        shareDialog.registerCallback(ShareSingletons.shareHelper, ShareResultLogger2())
        val photoBuilder = SharePhoto.Builder()
        photoBuilder.setImageUrl(uri)
        val photo = photoBuilder.build()
        val contentBuilder = SharePhotoContent.Builder()
        contentBuilder.addPhoto(photo)
        shareDialog.show(contentBuilder.build(), ShareDialog.Mode.AUTOMATIC)
    }
}
