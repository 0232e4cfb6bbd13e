package share

import android.content.Intent
import android.net.Uri
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareImageChooser(
    private val activity: ShareAppActivity,
) : Function1<Uri, kotlin.Unit> {
    override fun invoke(imgUri: Uri) {
        var shareSuccess = true

        fun showFailedToast() {
            shareSuccess = false
        }

        activity.run {
            try {
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imgUri)
                    // createChooser wraps the intent so the user always picks the target app,
                    // under a title formatted from App_Share with the app name.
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
        if (!shareSuccess) showLoadingView(R.string.App_Share_install)
    }
}
