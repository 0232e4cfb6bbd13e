/*
 * Handles the do-not-disturb switch on the notification settings screen. A user's tap sets the
 * given User's dndMode to 1 or 0 and logs an open or close analytics event. Every change makes the
 * switch unclickable and re-enables it one second later from the activity's lifecycle scope, so
 * taps in that window are ignored.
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

class DndSwitchListener(private val activity: NewsNotificationSettingsActivity,
                        private val user: User) :

    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        activity.apply {
            (binding as TypeFaceSwitchBinding).switch1.isClickable = false
            // Only presses by the user count, so programmatic setChecked calls leave dndMode
            // unchanged; a null view throws.
            if (view!!.isPressed) {
                if (isChecked) {
                    Analytics.logEvent2("NotificaionSetting_NoDisturb_Open")
                    this@DndSwitchListener.user.dndMode = 1
                } else {
                    Analytics.logEvent2("NotificaionSetting_NoDisturb_Close")
                    this@DndSwitchListener.user.dndMode = 0
                }

            }
            lifecycleScope.launch {
                delay(1000)
                (binding as TypeFaceSwitchBinding).switch1.isClickable = true
            }
        }

    }

}
