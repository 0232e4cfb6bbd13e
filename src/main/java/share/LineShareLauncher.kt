/*
 * Shares a news item as plain text by sending the formatted share text, a newline and the share
 * URL straight to one fixed activity of a hard-coded external package. If building or starting
 * that intent throws, the install message is shown instead. Callers invoke it as a (String) ->
 * Unit with the share URL.
 */
package share

import android.content.Intent
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

internal class LineShareLauncher(
    val activity: ShareAppActivity,
    val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val content = news.title
        val result = try {
            val intent = Intent(Intent.ACTION_SEND)
            // Pinning the exact component skips the system chooser; when that package or activity
            // is absent, startActivity throws and the catch turns the result into false.
            intent.setClassName(
                "jp.naver.line.android",
                "com.linecorp.line.share.common.view.FullPickerLaunchActivity"
            )
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.App_Share_ShareText,
                    activity.getString(R.string.App_Name_Real),
                    content
                ) + "\n" + shareUrl
            )
            activity.startActivity(intent)
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }

        if (!result) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
