/*
 * Builds an image send intent whose text is the app name, the news title and the link, with the
 * image attached as the stream. It then opens a chooser pinned to the first installed activity
 * whose package contains the Instagram package. An exception anywhere along the way is printed and
 * counted as not shared.
 */
package share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.util.showLoadingView

class InstagramShareAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val uri: Uri

) : ((String) -> Unit) {


    override fun invoke(shareLink: String) {
        val shared = activity.runCatching {
            val title  = news.title
            val shareContent = getString(
                R.string.App_Share_ShareText,
                getString(R.string.App_Name_Real),
                title
            ) + "\n$shareLink"

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

            // The Boolean from shareToInstagram is the block's result; getOrDefault(false) turns a
            // thrown exception into false.
            shareToInstagram(this, shareIntent)
        }.onFailure { it.printStackTrace() }.getOrDefault(false)

        // a failed attempt is reported like a missing Instagram app
        if (!shared) {
            showLoadingView(R.string.App_Share_install)
        }
    }

    private fun Context.shareToInstagram(activity: Context, share: Intent): Boolean {
        // Only the first match is used; if none matches, the method returns false without starting
        // anything.
        val instagramOr = packageManager.queryIntentActivities(share as Intent?, 0)
            .find { it.activityInfo.packageName.contains("com.instagram.android") }
        return instagramOr?.run {
            // setPackage limits the chooser's targets to that package's activities.
            share.setPackage(activityInfo.packageName)
            activity.startActivity(
                Intent.createChooser(
                    share,
                    activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                )
            )
            true
        } ?: false


    }
}
