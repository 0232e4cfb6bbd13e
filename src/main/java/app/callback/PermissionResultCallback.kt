package app.callback

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.ui.dialog.CalendarPermissionDialog

/**
 * The return from the system settings a permission dialog opened. Kind 2: the calendar dialog,
 * which closes once the calendar may be written.
 */
class PermissionResultCallback(private val owner: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind != 2) return
        val dialog = owner as CalendarPermissionDialog
        val context = dialog.context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            dialog.dismissDialog()
        }
    }
}
