/*
 * Sends share text made of App_Share_ShareText, the real app name, the title and the URL to a
 * messaging app. Plain-text send handlers are scanned in the order the package manager returns
 * them. The first handler whose activity class name contains a listed name is targeted explicitly;
 * with no match the intent stays implicit. A throw prints the trace and shows the install prompt.
 */
package share

import android.content.Intent
import android.content.pm.PackageManager
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class SmsShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val ret = try {
            val content = news.title
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val text = activity.getString(
                    R.string.App_Share_ShareText,
                    activity.getString(R.string.App_Name_Real),
                    content
                ) + "\n" + shareUrl
                putExtra(Intent.EXTRA_TEXT, text)
                // The text goes under both EXTRA_TEXT and sms_body, the extra that SMS apps read.
                putExtra("sms_body", text)
            }
            val appList = activity.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            out@ for (res in appList) {
                val appList = arrayOf(
                    "com.samsung.android.messaging",
                    "com.android.mms",
                    "com.google.android.apps.messaging",
                    "com.oneplus.mms",
                    "com.samsung.android.withtalk"
                )
                for (p in appList) {
                    // The match is a substring test on the activity class name, not on the package
                    // name.
                    if (res.activityInfo.name.contains(p)) {
                        intent.setClassName(
                            res.activityInfo.packageName,
                            res.activityInfo.name
                        )
                        // The labelled break leaves both loops, so the first matching handler
                        // wins.
                        break@out
                    }
                }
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
