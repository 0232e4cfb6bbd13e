package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.resources.BaseDialogFragment
import app.ui.binding.ReadMediaImagesPermissionBinding
import app.util.setThrottledClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.jp.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract

class ReadMediaImagesPermissionDialog : BaseDialogFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        fun openAppSettings(dialog: ReadMediaImagesPermissionDialog) {
            try {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", dialog.requireContext()
                    .packageName, null)
                AppConfig.isOpeningSettings = true
                dialog.settingsLauncher?.launch(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        val binding = LayoutInflater.from(context)
            .inflate(R.layout.dialog_read_media_images_permission, null, false)
        var missingId = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<ShapeableImageView>(binding, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<AppCompatTextView>(binding, R.id.action_open)
            if (actionOpen != null) {
                missingId = R.id.ll_notification_app
                if (ViewBindings.findChildViewById<LinearLayout>(binding, R.id.ll_notification_app) != null) {
                    missingId = R.id.lottie
                    val lottie = ViewBindings.findChildViewById<LottieAnimationView>(binding, R.id.lottie)
                    if (lottie != null) {
                        missingId = R.id.tv_notification_allow
                        val tvNotificationAllow = ViewBindings.findChildViewById<AppCompatTextView>(
                            binding, R.id.tv_notification_allow)
                        if (tvNotificationAllow != null) {
                            return ReadMediaImagesPermissionBinding(
                                binding as ConstraintLayout,
                                actionClose,
                                actionOpen,
                                lottie,
                                tvNotificationAllow)
                        }
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        (binding as ReadMediaImagesPermissionBinding?)?.apply {
            tvNotificationAllow.setThrottledClickListener {
                openAppSettings(this@ReadMediaImagesPermissionDialog)
            }
            lottie.setThrottledClickListener {
                openAppSettings(this@ReadMediaImagesPermissionDialog)
            }
            actionOpen.setThrottledClickListener {
                openAppSettings(this@ReadMediaImagesPermissionDialog)
            }
            actionClose.setThrottledClickListener {
                dismissDialog()
            }
        }
    }

    override fun initViews() {
        settingsLauncher = registerForActivityResult(StartActivityContract()) {
            dismiss()
        }
    }
}
