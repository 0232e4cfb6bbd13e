/*
 * No-argument callback that clears the global permission-dialog-showing flag and then hands the
 * notification dialog to the stored action, so the action already sees the flag as false.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import app.ui.dialog.NotificationPermissionDialog
import com.telrenia.android.localnews.AppConfig2

class ResetFlagAction(private val action: (DialogFragment) -> Unit, private val target: NotificationPermissionDialog) : () -> Unit {
    override fun invoke() {
        AppConfig2.permissionDialogShowing = false
        action(target)
    }
}
