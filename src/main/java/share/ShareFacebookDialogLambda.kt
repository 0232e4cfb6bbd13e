package share

import android.net.Uri
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import sharing.ShareFacebookCallback
import sharing.ShareFacebookHelper

class ShareFacebookDialogLambda(
    private val activity: ShareAppActivity,
) : Function1<String, kotlin.Unit> {
    override fun invoke(url: String) {
        ShareFacebookHelper.run {
            ShareDialog(activity).run {
                registerCallback(
                    callbackManager,
                    ShareFacebookCallback()
                )
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build()
                show(content)
            }
        }
    }
}
