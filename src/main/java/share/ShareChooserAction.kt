/*
 * Offers an image URI to any app that accepts images, through the system chooser titled with
 * App_Share formatted with the app name. If building or starting the chooser throws, the trace is
 * printed and the install prompt is shown.
 */
package share

import android.content.Intent
import android.net.Uri
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareChooserAction(private val activity: ShareAppActivity): (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val ret = try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            activity.startActivity(Intent.createChooser(
                intent,
                activity.getString(R.string.App_Share,
                    activity.getString(R.string.App_Name)
                )
            ))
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
