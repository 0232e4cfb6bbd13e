/*
 * Builds a plain-text send intent with the formatted share text and URL, then searches installed
 * activities that accept it for one target app. It tries ShareIntentResolver.matches with
 * ITEM_NEXT_DOOR first, then an exact package-name match. Only when a match is found is the intent
 * pinned to that component and started; otherwise, or if any step throws, the install message is
 * shown.
 */
package share

import android.content.Intent
import android.content.pm.PackageManager
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareIntentResolver
import app.share.ShareItem

internal class ShareIntentChooser(
    val activity: ShareAppActivity,
    val news: News
) : (String) -> Unit {

    override fun invoke(shareUrl: String) {
        val content = news.title
        var result = false
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val name = activity.getString(R.string.App_Name_Real)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.App_Share_ShareText, name, content) + "\n" + shareUrl
        )
        try {
            // MATCH_DEFAULT_ONLY limits results to activities that declare the default category,
            // the ones an implicit start could reach.
            val resolveInfo = activity.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val nextDoorInfo = resolveInfo.firstOrNull {
                ShareIntentResolver.matches(it, ShareItem.ITEM_NEXT_DOOR)
            }
            if (nextDoorInfo != null) {
                result = true
                intent.setClassName(
                    nextDoorInfo.activityInfo.packageName, nextDoorInfo.activityInfo.name
                )
            }
            // This second pass runs only when the resolver match found nothing, and compares the
            // package name exactly.
            if (!result) {
                val packageInfo = resolveInfo.firstOrNull { "com.nextdoor" == it.activityInfo.packageName }
                if (packageInfo != null) {
                    result = true
                    intent.setClassName(
                        packageInfo.activityInfo.packageName, packageInfo.activityInfo.name
                    )
                }
            }
            if (result) {
                activity.startActivity(intent)
            }
        } catch (throwable: Throwable) {
            // Reset here because result may already be true when startActivity throws after a
            // match was found.
            result = false
            throwable.printStackTrace()
        }

        if (!result) {
            showLoadingView(R.string.App_Share_install)
        }
    }
}
