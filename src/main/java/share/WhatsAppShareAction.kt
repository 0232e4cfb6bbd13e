/*
 * Shares the formatted share text and URL as plain text directly to the com.whatsapp package. If
 * starting the activity throws, for example ActivityNotFoundException when nothing handles it, the
 * trace is printed and the install prompt is shown.
 */
package share

import android.content.Intent
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class WhatsAppShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val ret = try {
            val content = news.title
            val intent = Intent(Intent.ACTION_SEND).apply {
                setPackage("com.whatsapp")
                type = "text/plain"
                val text = activity.getString(R.string.App_Share_ShareText,
                    activity.getString(R.string.App_Name_Real), content) + "\n" + shareUrl
                putExtra(Intent.EXTRA_TEXT, text)
            }
            activity.startActivity(intent)
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
        if (!ret) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
