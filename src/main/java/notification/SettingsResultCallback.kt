package notification

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

/**
 * Back from the system notification settings the weather page opened: the flag is cleared and the
 * page's notice row follows the permission as it now stands.
 */
class SettingsResultCallback(private val activity: WeatherDetailActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        AppConfig2.fromNotificationSetting = false
        val showNotice = !NotificationManagerCompat.from(activity).areNotificationsEnabled()
        activity.binding.noticeLayout.root.isVisible = showNotice
        activity.binding.noticeLine.isVisible = showNotice
    }
}
