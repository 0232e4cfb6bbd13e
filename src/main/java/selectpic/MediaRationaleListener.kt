/*
 * Dismiss handler for the media rationale dialog. If READ_MEDIA_IMAGES is granted, it loads images
 * in the activity's lifecycle scope and then calls onImagesLoaded; otherwise it finishes the
 * activity.
 */
package selectpic

import android.Manifest
import androidx.lifecycle.lifecycleScope
import app.resources.Dismissible
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import kotlinx.coroutines.launch
import app.permission.PermissionRequest

internal class MediaRationaleListener(private val activity: SelectPicActivity) : Dismissible {

    override fun dismiss() {
        if (PermissionRequest.isGranted(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES,
            )
        ) {
            activity.lifecycleScope.launch {
                activity.loadImage()
                activity.onImagesLoaded()
            }
        } else {
            activity.finish()
        }
    }
}
