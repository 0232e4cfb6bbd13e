/*
 * Fills the view model's popular-city LiveData, either right away from a known city or after
 * trying to locate the device. With no known city, run starts the locator and then suspends for
 * five seconds. The located-city callback, the error callback and that timeout all compete to
 * post, and the shared isSet flag decides which one posts. Each of them also skips posting once
 * the activity is finishing or destroyed.
 */
package app.settings

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.launch
import city.location.CityLocator
import city.location.LocationConst

/**
 * [LocationViewModel.requestLocationUpdate] 的协程体：执行定位并更新 LiveData。
 */
class LocationUpdateCoroutine(
    private val viewModel: LocationViewModel,
    private val activity: Activity,
) {
    suspend fun run() {
        // When a city is already known, no location request is made and the default popular list
        // is posted instead.
        if (CityLocator.hasCity()) {
            viewModel.popularCityList.postValue(LocationConst.getPopularRegionList())
            return
        }

        // 保证定位回调、错误回调与超时三者中只有一个更新列表
        var isSet = false
        CityLocator().requestLocation(activity, false, object : CityLocator.CityLocatorCallback {
            override fun onCityApplied(fromDeviceLocation: Boolean, city: City) {
                // This path checks and sets the flag inside a coroutine launched on
                // viewModelScope, so the check runs after the callback returns, whereas onError
                // claims the flag before it launches.
                viewModel.viewModelScope.launch {
                    if (activity.isFinishing || activity.isDestroyed) return@launch
                    if (isSet) return@launch
                    isSet = true
                    viewModel.popularCityList.postValue(
                        LocationConst.getPopularRegions(
                            city.cityName,
                            city.stateName,
                            city.lng,
                            city.lat,
                            city.serviceCityId,
                        )
                    )
                }
            }

            // Location changes are ignored; only the first applied city, error or timeout affects
            // the list.
            override fun onLocationChanged(city1: City, city2: City) = Unit

            override fun onError(code: Int, msg: String) {
                if (activity.isFinishing || activity.isDestroyed) return
                if (isSet) return
                isSet = true
                viewModel.viewModelScope.launch {
                    viewModel.popularCityList.postValue(
                        LocationConst.getPopularRegionList()
                    )
                }
            }
        })

        // 定位超时后回退到默认的热门地区列表
        kotlinx.coroutines.delay(5000L)
        // After the wait, the fallback is posted only if neither callback has already claimed the
        // flag and the activity is still alive.
        if (activity.isFinishing || activity.isDestroyed) return
        if (isSet) return
        isSet = true
        viewModel.viewModelScope.launch {
            viewModel.popularCityList.postValue(
                LocationConst.getPopularRegionList()
            )
        }
    }
}
