/*
 * Shares the news title and URL as text through ShareIntentResolver.shareToTwitter; when that
 * returns false, the install prompt string is shown via showLoadingView.
 */
package share

import app.share.ShareIntentResolver
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class FallbackShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val ret = ShareIntentResolver.shareToTwitter(
            activity,
            news.title,
            shareUrl,
            null
        )
        if (!ret) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
