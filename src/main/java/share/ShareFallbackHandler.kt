/*
 * Hands the news title and share URL to ShareIntentResolver.shareViaFallback with null as its last
 * argument, and shows the install message when that call returns false.
 */
package share

import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareIntentResolver

internal class ShareFallbackHandler(
    val activity: ShareAppActivity,
    val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val result = ShareIntentResolver.shareViaFallback(activity, news.title, shareUrl, null)
        if (!result) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
