/*
 * Stores a newly prepared image file and URI on the activity. If the share sheet's dialog is
 * showing, it pushes them into the sheet; otherwise it runs the pending share action that was
 * waiting for the image.
 */
package share

import android.net.Uri
import android.util.Log
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File

class ShareImageReadyHandler(
    private val activity: ShareAppActivity
) : Function2<File, Uri, kotlin.Unit> {
    override fun invoke(imgFile: File, imgUri: Uri) {
        activity.run {
            shareImageFile = imgFile
            shareImageUri = imgUri
            Log.e("ShareImage", "ShareImage shareImageUri=$shareImageUri")
            val sheetDialog = shareSheet?.dialog
            if (sheetDialog?.isShowing == true) {
                shareSheet?.updateShareImage(imgFile, imgUri)
            } else {
                pendingShareAction?.run()
            }
        }
    }
}
