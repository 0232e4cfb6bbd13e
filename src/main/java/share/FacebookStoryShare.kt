/*
 * Sends a JPEG image to Facebook's add-to-story action, tagged with this app's Facebook app id. It
 * starts the action only when some installed activity resolves it, and otherwise shows the install
 * message.
 */
package share

import android.content.Intent
import android.net.Uri
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.util.showLoadingView
import java.io.File

class FacebookStoryShare(
    private val activity: ShareAppActivity,
) : ((File, Uri) -> Unit)  {

    override fun invoke(file: File, imageUri: Uri) {
        val facebookAppId = activity.getString(R.string.facebook_app_id)
        val intent = Intent("com.facebook.stories.ADD_TO_STORY")

        intent.setDataAndType(imageUri, "image/jpeg")
        // Lets the receiving app read the image URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", facebookAppId)

        // resolveActivity returns null when no activity accepts the action, and that case is
        // treated as Facebook not being installed.
        val resolved = activity.packageManager.resolveActivity(intent, 0) != null
        if (resolved) {
            activity.startActivityForResult(intent, 0)
        } else {
            showLoadingView(R.string.App_Share_install)
        }
        // Loading is hidden on both paths, after the start or the message.
        activity.hideLoading()
    }
}
