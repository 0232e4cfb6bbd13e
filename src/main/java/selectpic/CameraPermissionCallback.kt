/*
 * Handles the result of a camera permission request for the picture-selection activity. A denial
 * with never set shows a rationale dialog tied to CameraRationaleListener. A grant creates an
 * empty timestamped PNG in a cache subfolder on Dispatchers.IO, stores the file and its
 * FileProvider URI on the activity, then starts the activity's take-picture launcher with that
 * URI.
 */
package selectpic

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import app.ui.dialog.CameraPermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.permission.PermissionCallback
import com.blankj.utilcode.util.FileUtils
import java.io.File

class CameraPermissionCallback(private val activity: SelectPicActivity) : PermissionCallback {
    override fun onDenied(permissions: List<String>, never: Boolean) {
        // Any other denial shows nothing.
        if (never) {
            CameraPermissionDialog().showDialog(activity.supportFragmentManager, CameraRationaleListener(activity))
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        activity.lifecycleScope.launch {
            activity.takePictureUri = withContext(Dispatchers.IO) {
                val applicationContext = activity.applicationContext
                val file = File(
                    File(
                        "${applicationContext.cacheDir.absolutePath}${File.separator}temp_take_pic_cache"
                    ),
                    "take_pic_${System.currentTimeMillis()}.png"
                ).apply {
                    if (!exists()) {
                        FileUtils.createOrExistsFile(this)
                    }
                }
                activity.takePictureFile = file
                FileProvider.getUriForFile(
                    activity.applicationContext,
                    "${activity.packageName}.fileprovider",
                    file,
                )
            }
            // This runs only after withContext returns, so the launcher gets the URI that was just
            // assigned, not an earlier one.
            activity.takePictureLauncher.launch(activity.takePictureUri)
        }
    }
}
