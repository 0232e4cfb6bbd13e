/*
 * Given a news URL, builds a mailto SENDTO intent whose body is the formatted share text plus the
 * URL and whose subject is the title in brackets, and starts it if some app can handle it. A local
 * flag records failure, meaning no handler or any thrown exception, and after the attempt the
 * install message is shown once through showLoadingView.
 */
package share

import android.content.Intent
import android.net.Uri
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareByEmailLambda(
    private val activity: ShareAppActivity,
    private val news: News
) : Function1<String, kotlin.Unit> {
    override fun invoke(url: String) {
        // Only showFailedToast sets this to false; the message itself is shown once, after
        // runCatching finishes.
        var shareSuccess = true

        fun showFailedToast() {
            shareSuccess = false
        }

        activity.run {
            kotlin.runCatching {
                Intent(Intent.ACTION_SENDTO).apply {
                    // A bare "mailto:" lets only email apps resolve the intent and leaves the
                    // recipient for the user to fill in.
                    data = Uri.parse("mailto:")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    news.title.let { newsTitle ->
                        putExtra(
                            Intent.EXTRA_TEXT,
                            getString(
                                R.string.App_Share_ShareText,
                                getString(R.string.App_Name_Real),
                                newsTitle
                            ) + "\n" + url
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "【${newsTitle}】")
                    }
                    // A null result means no email app is installed, and that case is recorded as
                    // a failure without calling startActivity.
                    if (resolveActivity(packageManager) != null) {
                        startActivity(this)
                    } else {
                        showFailedToast()
                    }
                }
            }.onFailure {
                it.printStackTrace()
                showFailedToast()
            }
        }
        if (!shareSuccess) showLoadingView(R.string.App_Share_install)
    }
}
