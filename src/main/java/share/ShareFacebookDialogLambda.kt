/*
 * For a URL, opens the Facebook SDK share dialog with link content only. Before calling show, it
 * registers a ShareResultLogger callback on shareHelper from the ShareSingletons companion, so the
 * share result reaches that callback.
 */
package share

import android.net.Uri
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareResultLogger as ShareFacebookCallback
import app.share.ShareSingletons.Companion as ShareFacebookHelper

class ShareFacebookDialogLambda(
    private val activity: ShareAppActivity,
) : Function1<String, kotlin.Unit> {
    override fun invoke(url: String) {
        ShareFacebookHelper.run {
            ShareDialog(activity).run {
                registerCallback(
                    shareHelper,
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
