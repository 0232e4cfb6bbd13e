/*
 * No-argument callback that, when invoked, passes the stored permission dialog to the stored
 * action.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import app.ui.dialog.FullScreenPermissionDialog

class FragmentCallback(
    private val action: (DialogFragment) -> Unit,
    private val target: FullScreenPermissionDialog
) : () -> Unit {
    override fun invoke() {
        action(target)
    }
}
