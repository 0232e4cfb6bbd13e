/*
 * Holds the LiveData for a location screen and starts its network and location work in
 * viewModelScope, so each job is cancelled when the ViewModel is cleared. City search is paged
 * through a private PagingSource that queries the user service with the device's coordinates and a
 * session id fixed once per ViewModel. The final page gets one extra City built from those
 * coordinates. Report submission posts its outcome to reportSubmitted. Location updates and
 * safety-map searches go to helper coroutine classes that receive this ViewModel, and popular
 * regions come from LocationConst.
 */
package app.settings

import app.network.api.UserServiceProvider
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.city.CityAdapter
import app.network.api2.ApiCallHelper
import app.network.api.UserCenter
import app.network.api2.RetryPolicy
import app.util.AppDispatchers.errorHandler
import city.location.CityLocator
import city.location.LocationConst
import com.google.android.gms.maps.model.LatLng
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.SafeEventModel
import com.telrenia.android.localnews.network.req.CitySeachReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class LocationViewModel : ViewModel() {
    val popularCityList = MutableLiveData<List<CityAdapter.CityAdapterModel>>()
    val cities = MutableLiveData<ArrayList<City>?>()
    val reportSubmitted = MutableLiveData<Boolean>()
    val safeEvents = MutableLiveData<Map<LatLng, ArrayList<SafeEventModel>>>()

    /**
     * Built on first use as the user id plus the current millis, so every pager this ViewModel
     * creates shares one id. With no user, the template writes "null" for the id.
     */
    private val searchSessionId by lazy {
        "${UserCenter.getUser()?.id}_${System.currentTimeMillis()}"
    }

    private class SearchCityPagingSource(val key: String, private val searchSessionId: String) :
        PagingSource<Int, CityAdapter.CityAdapterModel>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CityAdapter.CityAdapterModel> {

            return try {
                // The Pager's initialKey is 1, so the first load asks for page 1 either way.
                val next = params.key ?: 1

                val size = params.loadSize
                // getLngLat gives longitude first and latitude second, while the request below
                // takes lat before lng.
                val lng = CityLocator.getLngLat().first
                val lat = CityLocator.getLngLat().second
                params.key.toString()
                val result = UserServiceProvider.request {
                    searchCity(
                        CitySeachReq(
                            key,
                            next,
                            size,
                            lat,
                            lng,
                            0,
                            searchSessionId
                        )
                    )
                }

                val cityResponse = result.value?.data
                // A response without nextPage falls back to the requested page, which ends paging
                // below.
                val nextPage = cityResponse?.nextPage ?: next
                cityResponse.toString()


                val list = if (result.exception == null && cityResponse != null) {
                    // The list must be mutable so the self item can be appended.
                    val list = cityResponse.list as ArrayList<City>
                    list.size
                    list
                } else {
                    result.exception.toString()
                    arrayListOf<City>()
                }

                // Paging continues only when the server reports a different next page and this
                // page has results. For example, requesting page 1 with nextPage 2 and 20 cities
                // gives key 2, while nextPage 1 or an empty list gives null.
                val realNext =
                    if (
                        nextPage != next
                        && list.isNotEmpty()
                    ) {
                        next + 1
                    } else {
                        null
                    }
                val prev = if (next > 1) next - 1 else null

                // A request that returned an exception leaves the list empty and realNext null, so
                // even a failed search shows this one entry.
                if (realNext == null) {
                    // add self item
                    list.add(
                        City(
                            country = "",
                            iso = "",
                            lat= lat,
                            lng= lng,
                            cityName = "",
                            stateName = ""
                        )
                    )
                }
                LoadResult.Page(list.map(CityAdapter.CityAdapterModel::CityItem), prev, realNext)
            } catch (e: Exception) {
                e.toString()
                return LoadResult.Error(e)
            }
        }

        /**
         * With no refresh key, a refresh restarts from initialKey 1.
         */
        override fun getRefreshKey(state: PagingState<Int, CityAdapter.CityAdapterModel>): Int? = null
    }

    /**
     * Each call builds a new Pager. With pageSize 1000, Paging's default first load asks for 3000
     * items.
     */
    fun searchCities(key: String): Flow<PagingData<CityAdapter.CityAdapterModel>> =
        Pager(
            PagingConfig(
                pageSize = 1000,
                enablePlaceholders = true
            ),
            initialKey = 1,
        ) {
            SearchCityPagingSource(key, searchSessionId)
        }.flow.cachedIn(viewModelScope)

    fun submitReport(admin: String, city: String, code: String) {
        // This runs on the IO dispatcher, which is why the callbacks below use postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            with(UserServiceProvider) {
                collect(requestFlow {
                    submitCityFeedback(
                        hashMapOf(
                            "admin_name" to admin,
                            "content" to city,
                            "postal_code" to code,
                        )
                    )
                }, 
                    RetryPolicy(
                        true,
                        {
                            // Kotlin's coroutine CancellationException is this JVM type, so this
                            // predicate matches coroutine cancellation.
                            it is CancellationException
                        }
                    ),
                    {
                        reportSubmitted.postValue(false)
                    },
                    {
                        reportSubmitted.postValue(true)
                    }
                )
            }
        }
    }

    /** Locates the device and posts the popular regions with the located city first. */
    fun requestLocationUpdate(activity: Activity) {
        viewModelScope.launch {
            LocationUpdateCoroutine(this@LocationViewModel, activity).run()
        }
    }

    fun searchSafetyMap(latitude: Double, longitude: Double, range: Int, category: String, filterType: Int) {
        viewModelScope.launch {
            SafetyMapSearchCoroutine(latitude, longitude, range, category, filterType, this@LocationViewModel).search()
        }
    }

    fun requestPopularCityList() {
        viewModelScope.launch {
            popularCityList.postValue(LocationConst.getPopularRegionList())
        }
    }

    /**
     * Posts the same LocationConst list as requestPopularCityList.
     */
    fun switchPopularCityList() {
        viewModelScope.launch {
            popularCityList.postValue(LocationConst.getPopularRegionList())
        }
    }
}
