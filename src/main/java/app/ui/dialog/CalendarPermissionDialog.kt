/*
 * Shows a full-screen prompt that sends the user to this app's system settings page so they can
 * grant calendar access. createBinding inflates the layout by hand and wraps the close action,
 * open action, animation and allow text in a LottieItemBinding. initListeners then wires the allow
 * text, the animation and the open action to openAppSettings, and the close action to
 * dismissDialog. registerResultLauncher logs a show event and registers the launcher that
 * openAppSettings depends on. Until that launcher exists, a tap still logs a click but opens
 * nothing.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.callback2.RefreshAdapter as PermissionResultCallback
import app.resources.BaseDialogFragment
import app.ui.binding.LottieItemBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R

class CalendarPermissionDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Null until registerResultLauncher assigns it; openAppSettings reads it through a safe call.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun registerResultLauncher() {
        Analytics.logEventWithParam("Calendar_Permission_Show", "location", "FullScreen")
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 2))
    }

    override fun initListeners() {
        // A null binding passes the cast and skips every listener; a binding of any other type
        // throws ClassCastException.
        val view = binding as LottieItemBinding?
        view?.tvNotificationAllow?.setThrottledClickListener {
            openAppSettings()
        }
        view?.lottie?.setThrottledClickListener {
            openAppSettings()
        }
        view?.actionOpen?.setThrottledClickListener {
            openAppSettings()
        }
        view?.actionClose?.setThrottledClickListener {
            dismissDialog()
        }
    }

    override fun createBinding() = let {
        // A null root with attachToRoot false returns the layout's own root view, not attached to
        // any parent.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_calendar_permission, null, false)
        view.run {
            val ssAction = requireChild<AppCompatTextView>(view, R.id.action_close)
            val midAction = requireChild<AppCompatTextView>(view, R.id.action_open)
            val bottom = requireChild<Guideline>(view, R.id.guideline_bottom)
            val end = requireChild<Guideline>(view, R.id.guideline_end)
            val start = requireChild<Guideline>(view, R.id.guideline_start)
            val top = requireChild<Guideline>(view, R.id.guideline_top)
            val ivTopBg = requireChild<AppCompatImageView>(view, R.id.iv_top_bg)
            val ivTopLogo = requireChild<AppCompatImageView>(view, R.id.iv_top_logo)
            val llNotificationApp = requireChild<LinearLayout>(view, R.id.ll_notification_app)
            val lottie = requireChild<LottieAnimationView>(view, R.id.lottie)
            val tvNotificationAllow = requireChild<AppCompatTextView>(view, R.id.tv_notification_allow)
            val tvTopDesc = requireChild<AppCompatTextView>(view, R.id.tv_top_desc)
            val tvTopTime = requireChild<AppCompatTextView>(view, R.id.tv_top_time)
            val tvTopTitle = requireChild<AppCompatTextView>(view, R.id.tv_top_title)
            val binding =
                LottieItemBinding(view as ConstraintLayout, ssAction, midAction, lottie, tvNotificationAllow)
            binding
        }
    }

    private fun <T : View> requireChild(view: View, id: Int): T {
        // Searches the view and its descendants for the id; a miss throws at once with the
        // resource's package:id/name form, so a layout missing a view fails while the binding is
        // built rather than at a later tap.
        return ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    private fun openAppSettings() {
        try {
            Analytics.logEventWithParam("Calendar_Permission_Click", "location", "FullScreen")
            // The package URI points the details screen at this app, for example package:<this
            // app's package name>.
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val pkg = NewsApplication.appContext()
            intent.data = Uri.fromParts("package", pkg.packageName, null)
            // The click is logged before launching, so it is recorded even when the launcher is
            // still null.
            activityResultLauncher?.launch(intent)
        } catch (e: Throwable) {
            // Any failure, such as no activity handling the intent, is only printed, and the
            // dialog stays open.
            e.printStackTrace()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
