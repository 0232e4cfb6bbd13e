/*
 * Fetches cities for a latitude and longitude through the call helper and posts the outcome to the
 * view model's cities LiveData, either the fetched list or an empty list.
 */
package app.settings

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.LocationReq

/**
 * [LocationViewModel.getLocationList] 的协程体：执行网络请求并更新 LiveData。
 */
class CityListLoader(
    private val viewModel: LocationViewModel,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun load() {
        val response = ApiCallHelper.callWithDefaults(UserServiceProvider) {
            getLocationCityList(LocationReq(latitude, longitude))
        }
        val cityResponse = response.value?.data
        // A failed call and a missing list are handled the same way, so observers get an empty
        // list rather than null.
        if (response.exception != null || cityResponse?.list == null) {
            viewModel.cities.postValue(arrayListOf())
        } else {
            // This cast assumes the runtime list is an ArrayList; any other list type throws
            // ClassCastException here.
            val list = cityResponse.list as ArrayList<City>
            list.toString()
            viewModel.cities.postValue(list)
        }
    }
}
