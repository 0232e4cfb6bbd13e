/*
 * Shares the news image with text built from App_Share_ShareText, the real app name, the title and
 * the share URL. The installed handlers of this send intent are searched, and the first whose
 * package name contains the queried string pins the package before a chooser starts. With no
 * match, the install prompt is shown instead.
 */
package share

import android.content.Intent
import android.net.Uri
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareImageChooserAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val imageUri: Uri
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val title = news.title
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_TITLE, title)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.App_Share_ShareText,
                activity.getString(R.string.App_Name_Real),
                title
            ) + "\n" + shareUrl
        )
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // Read permission on imageUri lets the receiving app open the stream.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Only Messenger is offered as share target
        val resolveInfo = activity.packageManager.queryIntentActivities(intent, 0).firstOrNull {
            // This is a substring test, so any package name that contains the string matches.
            it.activityInfo.packageName.contains("com.facebook.orca")
        }
        val ret = if (resolveInfo != null) {
            // Setting the package narrows the chooser to that one app.
            intent.setPackage(resolveInfo.activityInfo.packageName)
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                )
            )
            true
        } else {
            false
        }
        if (!ret) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
