/*
 * Handles the dark-mode toggle on a menu item. A user press logs an analytics event, stores the
 * choice in MMKV under DAY_NIGHT_MODE and posts a DayNightEvent through the shared event view
 * model. Every change, pressed or not, makes the toggle unclickable and re-enables it on the main
 * thread one second later, so rapid repeat toggles are blocked.
 */
package app.comment2

import android.widget.CompoundButton

import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.widget.MenuItemView
import com.tencent.mmkv.MMKV

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.util.AppDispatchers
import app.util.Analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DayNightSwitchListener(private val menuItemView: MenuItemView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isNight: Boolean) {
        menuItemView.binding.toggle.isClickable = false
        // isPressed tells a user tap from a programmatic setChecked, which only gets the lockout.
        if (button.isPressed) {
            if (isNight) {
                Analytics.logSubEvent("Me_DarkMode_Open_Click", "From", "Me")
            } else {
                Analytics.logSubEvent("Me_DarkMode_Close_Click", "From", "Me")
            }
            try {
                MMKV.defaultMMKV()
                    .encode("DAY_NIGHT_MODE", isNight)
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            try {
                val event = DayNightEvent(isNight)
                (AppViewModelHolder.getEventViewModel() as EventViewModel?)
                    ?.postEvent(false, DayNightEvent::class.java.name, event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AppDispatchers.ioScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                menuItemView.binding.toggle.isClickable = true
            }
        }
    }
}
