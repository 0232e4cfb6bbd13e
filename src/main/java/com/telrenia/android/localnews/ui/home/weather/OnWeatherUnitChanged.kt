/*
 * Runs when the weather unit changes. It updates the unit text, launches the shared unit refresh,
 * asks again for the current city's weather (only if a city id is set), and posts a
 * RefreshWeatherUnitEvent so other listeners can refresh.
 */
package com.telrenia.android.localnews.ui.home.weather

import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.launch
import app.weather.detail.refreshWhenUnitChange
import app.util.AppDispatchers as AppScope

class OnWeatherUnitChanged(
    val activity: WeatherDetailActivity
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        activity.binding.sunriseText.setText(WeatherConst.unit)
        AppScope.scope.launch { refreshWhenUnitChange() }
        // Without a city id, no new weather request is made, but the event is still posted.
        activity.cityId?.let {
            activity.weatherViewModel.requestWeather(
                it,
                activity.cityNameAscii,
                activity.lat,
                activity.lng
            )
        }
        AppViewModelHolder.eventViewModel?.postEvent(
            false,
            RefreshWeatherUnitEvent::class.java.name,
            RefreshWeatherUnitEvent()
        )
    }
}

/** The unit menu's handler, under the name the weather screen gives it. */
typealias UnitMenuClickHandler = OnWeatherUnitChanged
