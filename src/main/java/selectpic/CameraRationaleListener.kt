/*
 * Dismiss handler for the camera rationale dialog: it opens the camera only if the camera
 * permission is now granted.
 */
package selectpic

import android.Manifest
import app.resources.Dismissible
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import app.permission.PermissionRequest

internal class CameraRationaleListener(
    private val activity: SelectPicActivity,
) : Dismissible {
    override fun dismiss() {
        if (PermissionRequest.isGranted(activity, Manifest.permission.CAMERA)) {
            activity.openCamera()
        }
    }
}
