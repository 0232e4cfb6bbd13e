/*
 * Handles the sound and vibration switch on the notification settings screen. A user's tap sets
 * the given User's soundVibration to 1 or 0 and logs an open or close analytics event. Every
 * change, pressed or not, makes the switch unclickable and re-enables it one second later from the
 * activity's lifecycle scope, so taps in that window are ignored.
 */
package app.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TypeFaceSwitchBinding
import app.util.Analytics
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundVibrationSwitchListener(private val activity: NewsNotificationSettingsActivity,
                                   private val user: User) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        activity.apply {
            (binding as TypeFaceSwitchBinding).switch2.isClickable = false
            // Programmatic checks leave soundVibration alone; a null view throws.
            if (view!!.isPressed) {
                if (isChecked) {
                    Analytics.logEvent2("NotificaionSetting_SoundVibration_Open")
                    this@SoundVibrationSwitchListener.user.soundVibration = 1
                } else {
                    Analytics.logEvent2("NotificaionSetting_SoundVibration_Close")
                    this@SoundVibrationSwitchListener.user.soundVibration = 0
                }
            }
            lifecycleScope.launch {
                delay(1000)
                (binding as TypeFaceSwitchBinding).switch2.isClickable = true
            }
        }
    }
}
