package share

import android.net.Uri
import app.share.ShareResultLogger2
import app.share.ShareSingletons
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class FacebookShareUriAction(private val activity: ShareAppActivity) : (Uri) -> Unit {

    /**
     * Unlike the other actions there is no catch here, so any throw goes to the caller. The
     * content is built from the single uri.
     */
    override fun invoke(uri: Uri) {
        val shareDialog = u8.d_2(activity, u8.d_2.i)
        shareDialog.c(ShareSingletons.shareHelper, ShareResultLogger2())
        val photoBuilder = t8.i_2.a_2()
        photoBuilder.c = uri
        val photo = t8.i_2(photoBuilder)
        val contentBuilder = t8.j_2.a_2()
        contentBuilder.a(photo)
        shareDialog.e(t8.j_2(contentBuilder), com.facebook.internal.k_2.e)
    }
}
