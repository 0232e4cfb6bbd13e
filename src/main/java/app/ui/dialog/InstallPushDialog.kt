package app.ui.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.resources.BaseDialogFragment
import app.ui.binding.DialogInstallPushBinding

/**
 * Shown by AppUpdateChecker once Play has downloaded the update; its button hands the result
 * "install_dialog_request_key" to the checker's listener, which completes the update.
 */
class InstallPushDialog : BaseDialogFragment<DialogInstallPushBinding>() {

    override fun createBinding(): DialogInstallPushBinding =
        DialogInstallPushBinding.inflate(LayoutInflater.from(context))

    override fun initListeners() {
        binding?.actionInstall?.setOnClickListener {
            parentFragmentManager.setFragmentResult("install_dialog_request_key", bundleOf())
            dismissAllowingStateLoss()
        }
    }
}
