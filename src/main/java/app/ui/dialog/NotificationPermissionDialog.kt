/*
 * Shows a full-screen prompt asking the user to allow notifications, and logs show, click and
 * grant events tagged with a location derived from noticeSource. The companion's showIfNeeded
 * decides whether to show it, records the request time in MMKV and passes the caller's
 * continuation in through onResult. Taps on the close button, the animation, the text and the open
 * button lead to complete or onAllowClick. onAllowClick either runs a runtime POST_NOTIFICATIONS
 * request or opens the app's notification settings through resultLauncher. settingsOpened is the
 * shared flag that makes later taps do nothing once complete has handed the result on.
 */
package app.ui.dialog

import androidx.viewbinding.ViewBinding
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.resources.BaseDialogFragment
import app.ui.binding.LottieStatusBinding
import app.util.Analytics
import app.util.DateUtils
import app.ui.dispatch.PermissionUtils
import app.permission.PermissionCallback
import app.permission.PermissionRequest
import app.transport.ResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.util.setThrottledClickListener
import app.notice.PushNotifier
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV

class NotificationPermissionDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Set by registerResultLauncher; while it is null, the settings launches below are skipped
     * without error.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Picks the analytics location label; see getLocationName.
     */
    var noticeSource: Int = 0

    /**
     * When set, complete calls it instead of dismissing, so this callback has to dismiss the
     * dialog itself.
     */
    var onResult: (() -> Unit)? = null

    /**
     * Set only by complete when onResult exists; the close and allow handlers check it, so any tap
     * after the result was handed on is ignored.
     */
    var settingsOpened: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding() = LottieStatusBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        (binding as LottieStatusBinding?)?.let { binding ->
            binding.actionClose.setThrottledClickListener {
                if (!settingsOpened) {
                    complete()
                }
            }

            binding.lottie.setThrottledClickListener {
                onAllowClick()
            }

            binding.tvNotificationAllow.setThrottledClickListener {
                onAllowClick()
            }

            binding.actionOpen.setThrottledClickListener {
                onAllowClick()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogBackKeyListener(this@NotificationPermissionDialog))
        }
    }

    /**
     * Without onResult the dialog just closes and settingsOpened stays false; with it, the flag is
     * set before the call, so taps during or after the callback are ignored.
     */
    private fun complete() {
        val onResult = onResult
        if (onResult == null) {
            dismiss()
        } else {
            settingsOpened = true
            onResult()
        }
    }

    private fun onAllowClick() {
        if (!settingsOpened) {
            // The click event is logged before the request, even if the request then throws and is
            // swallowed below.
            Analytics.logEvent("AllowNotice_Permission_Click", "location", getLocationName())
            try {
                requestNotificationPermission()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun requestNotificationPermission() {
        // Below API 33 (TIRAMISU) there is no runtime notification permission, so the settings
        // screen is opened directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = try {
                // A failing check counts as not granted, which leads to the runtime request.
                PermissionUtils.isPermissionGranted(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
            } catch (t: Throwable) {
                false
            }
            // Not granted: the system prompt; granted with notifications still off: their settings.
            if (!granted || com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                // The runtime request runs when the permission is missing or notifications are
                // reported enabled; the else branch opens settings only when the permission is
                // granted and notifications are reported off.
                PermissionRequest(activity).run {
                    permission(Manifest.permission.POST_NOTIFICATIONS)
                    request(object : PermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // On a partial grant nothing happens and the dialog stays open; on a
                            // full grant, push setup and channel creation run before complete.
                            if (allGranted) {
                                Analytics.reportNotificationUpEvents()
                                FCMService.onNotificationEnabled()
                                PushNotifier.createChannels(NewsApplication.appContext())
                                Analytics.logEvent(
                                    "AllowNotice_Permission_Opened",
                                    "location",
                                    getLocationName()
                                )
                                complete()
                            }
                        }

                        // Any denial, including do-not-ask-again, ends the prompt the same way a
                        // close tap does.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            complete()
                        }
                    })
                }
            } else {
                resultLauncher?.launch(createNotificationSettingsIntent(NewsApplication.appContext()))
            }
        } else {
            resultLauncher?.launch(createNotificationSettingsIntent(NewsApplication.appContext()))
        }
    }

    // Builds the intent for this app's system notification settings screen
    private fun createNotificationSettingsIntent(context: Context): Intent {
        // The flag is set whenever the intent is built, before the launch is attempted.
        AppConfig2.notificationSettingsOpened = true
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        // On API 26 and later the package goes in the standard extra; older systems read the
        // app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        return intent
    }

    override fun registerResultLauncher() {
        // Results from the settings screen go to a ResultCallback that wraps this dialog.
        resultLauncher = registerForActivityResult(StartActivityContract(), ResultCallback(this)::onActivityResult)
    }

    override fun show(fragmentManager: FragmentManager) {
        val time = DateUtils.formatDate(System.currentTimeMillis())
        try {
            // Stores the formatted show date; a storage failure is ignored and the dialog still
            // shows.
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show", time)
        } catch (e: Exception) {
            e.toString()
        }
        Analytics.logEvent("AllowNotice_Permission_Show", "location", getLocationName())
        super.show(fragmentManager)
    }

    /**
     * Unknown sources fall back to the default label; for example, noticeSource 5 yields
     * "FullScreen".
     */
    fun getLocationName() = when (noticeSource) {
        0 -> "FullScreen"
        1 -> "NewUserGuide"
        2 -> "ElectionAlarm"
        else -> "FullScreen"
    }

    companion object {
        fun showIfNeeded(activity: AppCompatActivity, after: () -> Unit) {
            // A read failure yields 0L.
            val lastRequestTime = try {
                MMKV.defaultMMKV().decodeLong("key_last_app_request_notice_permission_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // Shows only while the permission is missing and only if the last stored request time
            // is not today; otherwise after runs at once.
            if (!DateUtils.isToday(lastRequestTime) && !PermissionRequest.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS)){
                val time = System.currentTimeMillis()
                try {
                    // The time is saved before the dialog shows, so today's attempt counts even if
                    // the user closes without choosing; a save failure does not stop the dialog.
                    MMKV.defaultMMKV().encode("key_last_app_request_notice_permission_time", time)
                } catch (e: Exception) {
                    e.toString()
                }
                NotificationPermissionDialog().apply {
                    // Reached through complete: the dialog closes first, then the caller's flow
                    // continues.
                    onResult = {
                        dismiss()
                        after()
                    }
                }.show(activity.supportFragmentManager)
            } else {
                after()
            }
        }
    }
}
