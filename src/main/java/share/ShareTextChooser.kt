/*
 * Shares a news item as plain text through the system chooser. The body is App_Share_ShareText
 * formatted with the app name and the title, followed by a newline and the URL. Any failure while
 * building or launching is caught and recorded in a local flag, and the install message reports it
 * after the attempt.
 */
package share

import android.content.Intent
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareTextChooser(
    private val activity: ShareAppActivity,
    private val news: News
) : Function1<String, kotlin.Unit> {
    override fun invoke(newsUrl: String) {
        var shareSuccess = true

        fun showFailedToast() {
            shareSuccess = false
        }

        activity.run {
            (news.title).let {
                // Catching Throwable rather than Exception also traps errors, so no failure from
                // building the text or starting the chooser escapes invoke.
                try {
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        val text = getString(
                            R.string.App_Share_ShareText,
                            getString(R.string.App_Name_Real),
                            it
                        ) + "\n" + newsUrl
                        putExtra(Intent.EXTRA_TEXT, text)
                        startActivity(
                            Intent.createChooser(
                                this,
                                getString(R.string.App_Share, getString(R.string.App_Name))
                            )
                        )
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    showFailedToast()
                }
            }
        }
        if (!shareSuccess) showLoadingView(R.string.App_Share_install)
    }
}
