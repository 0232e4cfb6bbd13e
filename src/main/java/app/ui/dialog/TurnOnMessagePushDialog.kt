/*
 * Offers to open the system notification settings while notifications are disabled, at most once
 * per day as judged by DateUtils.isSameDay. The companion show checks areNotificationsEnabled and
 * the last-shown time stored in MMKV, logs the show events, passes from through the arguments and
 * saves the new time. onBindingReady reads from back into the field. onResult receives 1 when the
 * user opens settings and 0 when the dialog is closed. onDismiss logs a close event unless
 * userAccepted was set.
 */
package app.ui.dialog

import app.resources.BaseDialogFragment
import androidx.viewbinding.ViewBinding
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogTurnOnMessagePushBinding
import app.util.Analytics
import app.util.DateUtils
import androidx.core.content.ContextCompat
import app.util.ThemeUtils as ThemeColors
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV

class TurnOnMessagePushDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Receives 1 for accept and 0 for close; when it is null, no caller is told.
     */
    var onResult: ((Int) -> Unit)? = null
    /**
     * Minimum gap in milliseconds that the root click handler compares against before it
     * dismisses.
     */
    var cooldownMillis = 2000L
    /**
     * Set only by the settings row, so onDismiss can tell an accept apart from any other way of
     * closing.
     */
    var userAccepted: Boolean = false
    /**
     * Entry-point label sent with every analytics event; it stays empty until onBindingReady
     * copies it from the arguments.
     */
    var from: String = ""

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            from: String,
            function: ((Int) -> Unit)?
        ) {
            val notificationManager =
                NewsApplication.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val enable = notificationManager.areNotificationsEnabled()
            if (enable.not()) {
                // If the MMKV read fails, lastTime stays 0 and the same-day check runs against
                // that value.
                var lastTime = 0L
                try {
                    lastTime =
                        MMKV.defaultMMKV().decodeLong("key_last_show_turn_on_message_push_dialog_time")
                } catch (e: Exception) {
                    e.toString()
                }
                if (DateUtils.isSameDay(lastTime, System.currentTimeMillis()).not()) {
                    Analytics.trackEvent("TurnOn_MessagePush_Show", "From", from)
                    Analytics.trackEvent("AllowNotice_Permission_Show", "location", from)
                    TurnOnMessagePushDialog().apply {
                        onResult = function
                        val bundle = Bundle()
                        // from is put in the arguments so it survives fragment recreation; the
                        // onResult lambda, held only in a field, does not.
                        bundle.putString("ex_key_from", from)
                        arguments = bundle
                    }.show(fragmentManager)
                    // The time is saved right after show is requested, so later calls on the same
                    // day return without showing anything, even if this dialog is closed at once.
                    val time = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV()
                            .encode("key_last_show_turn_on_message_push_dialog_time", time)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (userAccepted.not()) {
            Analytics.trackEvent("TurnOn_MessagePush_Close_Click", "From", from)
        }
    }

    override fun onBindingReady() {
        from = arguments?.getString("ex_key_from") ?: ""
    }

    override fun createBinding() = DialogTurnOnMessagePushBinding
        .inflate(
            LayoutInflater.from(context)
        )

    override fun initViews() {
        (binding as DialogTurnOnMessagePushBinding?)?.run {
            // Builds the text as textClick, a space, then content; only content is underlined and
            // tinted with c5, because both spans cover 0 to content.length before it is appended.
            val textClick = getString(R.string.App_TurnOn_MessagePush3)
            val content = getString(R.string.App_TurnOn_MessagePush2)
            val builder = SpannableString(content)
            builder.setSpan(
                UnderlineSpan(),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                ), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            nameText.text = SpannableStringBuilder()
                .append(textClick)
                .append(" ")
                .append(builder)
            // userAccepted is set before dismiss so onDismiss skips the close event, and the
            // result is reported before the settings screen is launched.
            clContent.setThrottledClickListener {
                Analytics.trackEvent("TurnOn_MessagePush_Open_Click", "From", from)
                Analytics.trackEvent("AllowNotice_Permission_Click", "location", from)
                userAccepted = true
                onResult?.invoke(1)
                dismiss()
                try {
                    val context = requireContext()
                    // The flag is raised before the launch and cleared in the catch; because the
                    // try also covers requireContext, any failure there or in startActivity leaves
                    // it false.
                    AppConfig2.notificationSettingsOpened = true
                    // From Android O on, the standard package extra is used; earlier versions take
                    // the app_package and app_uid extras instead.
                    val intent: Intent = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                            }
                        }
                        else -> {
                            Intent().apply {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", context.packageName)
                                putExtra("app_uid", context.applicationInfo.uid)
                            }
                        }
                    }
                    startActivity(intent)
                } catch (e: Throwable) {
                    AppConfig2.notificationSettingsOpened = false
                    e.message
                }
            }
            // Closing with the X reports 0 and leaves userAccepted false, so onDismiss logs the
            // close event.
            ivClose.setThrottledClickListener {
                onResult?.invoke(0)
                dismiss()
            }
            // Taps on the root area that no child handles report 0 on every tap, and dismissal is
            // gated by comparing the tap time with lastClickTime against cooldownMillis.
            root.run {
                var lastClickTime = 0L
                setThrottledClickListener {
                    onResult?.invoke(0)

                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - lastClickTime >= cooldownMillis) {
                        dismiss()
                    }
                }
            }
        }
    }
}
