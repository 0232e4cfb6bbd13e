/*
 * Turns a news URL into a share link. It shows the share dialog on the main thread and calls
 * realGetShareUrl on the IO dispatcher. Back on the main thread, it hides loading and either
 * passes the link to call or reports the failure.
 */
package share

import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.realGetShareUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.showLoadingView

suspend fun getNewsUrlCoroutine(
    activity: ShareAppActivity,
    newsUrl: String,
    failCall: (() -> Unit)?,
    call: (String) -> Unit
) {
    withContext(Dispatchers.Main) {
        activity.showShareDialog()
    }

    val deepResult = withContext(Dispatchers.IO) { activity.realGetShareUrl(newsUrl) }

    withContext(Dispatchers.Main) {
        activity.hideLoading()
        // an empty result means the link could not be loaded
        if (deepResult.isEmpty()) {
            // failCall returns Unit when present, so the network-error message appears only when
            // failCall is null.
            failCall?.invoke() ?: showLoadingView(R.string.App_NetWorkError)
            return@withContext
        }

        call(deepResult)
    }

}
