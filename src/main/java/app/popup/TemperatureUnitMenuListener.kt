/*
 * Applies the temperature unit picked from a toolbar menu. MENU_C stores unit 1 and MENU_F stores
 * unit 0 in both WeatherConst and LocationConst, logs a click event, then reports the same value
 * through onUnitChanged. Other menu types, and selections after the activity starts finishing, are
 * ignored.
 */
package app.popup

import androidx.appcompat.app.AppCompatActivity
import app.util.Analytics
import city.location.LocationConst
import com.telrenia.android.localnews.weather.data.WeatherConst

class TemperatureUnitMenuListener(
    val activity: AppCompatActivity,
    val onUnitChanged: (
        resetUnit: Int
    ) -> Unit
) : ToolbarPopup.MenuListener {

    override fun onMenuSelected(menu: ToolbarMenuType) {
        if (activity.isFinishing || activity == null) {
            return
        }
        when (menu) {

            ToolbarMenuType.MENU_C -> {
                Analytics.logEvent("Weather_Setting_Centigrade_Click")
                WeatherConst.changeUnit(1)
                LocationConst.setWeatherUnit(1)
                // Called only after both stores are updated.
                onUnitChanged(1)
            }

            ToolbarMenuType.MENU_F -> {
                Analytics.logEvent("Weather_Setting_Fahrenheit_Click")
                WeatherConst.changeUnit(0)
                LocationConst.setWeatherUnit(0)
                onUnitChanged(0)
            }
            else -> {
            }
        }
    }
}
