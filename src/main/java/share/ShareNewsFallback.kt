/*
 * Shares a news title, URL and image URI through ShareIntentResolver.shareViaFallback. When that
 * call returns false to report failure, it shows the install message through showLoadingView.
 */
package share

import android.net.Uri
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareIntentResolver

class ShareNewsFallback(
    private val activity: ShareAppActivity,
    private val news: News,
    private val imgUri: Uri,
) : Function1<String, Unit> {
    override fun invoke(newsUrl: String) {
        // Unlike ShareNewsViaProvider, this class requires imgUri.
        if (!ShareIntentResolver.shareViaFallback(
                activity,
                news.title,
                newsUrl,
                imgUri
            )
        ) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
