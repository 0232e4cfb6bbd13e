/*
 * Shows a dialog that sends the user to this app's details page in system Settings. Three views
 * (the allow label, the animation and the open action) all call openAppSettings, while the close
 * action only dismisses. The settings screen is started through an activity-result launcher
 * registered in initViews, so its result goes to the RewardedAdCallback built around this dialog.
 * If a click arrives before that launcher exists, the launch is silently skipped.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBinding
import app.callback2.RewardedAdCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.resources.BaseDialogFragment
import app.ui.binding.VideoItemBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R

class CameraPermissionDialog : BaseDialogFragment<ViewBinding>() {
    companion object {
        private const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        return VideoItemBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Stays null until initViews registers it, and the Activity Result API requires that
     * registration before the fragment reaches STARTED.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun initViews() {
        settingsLauncher =
            registerForActivityResult(
                StartActivityContract(),
                RewardedAdCallback(this)
            )
    }

    override fun initListeners() {
        (binding as VideoItemBinding?)?.let {
            it.tvNotificationAllow.setThrottledClickListener {
                openAppSettings()
            }
            it.lottie.setThrottledClickListener {
                openAppSettings()
            }
            it.actionOpen.setThrottledClickListener {
                openAppSettings()
            }
            it.actionClose.setThrottledClickListener {
                dismiss()
            }
        }
    }

    private fun openAppSettings() {
        try {
            // The flag is raised before launching and lowered again in the catch, so it stays set
            // only when the launch call returns without throwing.
            AppConfig2.PUSH_SUPPRESSED = true
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package-scheme Uri with this app's package name, which tells
            // ACTION_APPLICATION_DETAILS_SETTINGS whose page to open.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            settingsLauncher?.launch(intent)
        } catch (ex: Throwable) {
            AppConfig2.PUSH_SUPPRESSED = false
            ex.printStackTrace()
        }
    }
}
