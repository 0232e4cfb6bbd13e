/*
 * Queries the safety map for a point, range, category and filter type, and posts the events,
 * grouped by coordinate, to the view model's safeEvents LiveData. The request is built as a flow
 * and collected with a retry policy. On error, null is posted. A null response posts an empty map.
 * Otherwise, each list item that has a category becomes a SafeEventModel carrying the response's
 * city-level fields and is appended under its LatLng key.
 */
package app.settings

import app.network.api.UserServiceProvider
import com.google.android.gms.maps.model.LatLng
import com.telrenia.android.localnews.model.SafeEventModel
import com.telrenia.android.localnews.network.req.SafetyMapReq
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import java.util.concurrent.CancellationException

/**
 * [LocationViewModel.searchSafetyMap] 的协程体：执行网络请求并更新 LiveData。
 */
class SafetyMapSearchCoroutine(
    private val latitude: Double,
    private val longitude: Double,
    private val range: Int,
    private val category: String,
    private val filterType: Int,
    private val viewModel: LocationViewModel,
) {
    suspend fun search() {
        val collectRequest = UserServiceProvider.requestFlow {
            querySafetyMap(SafetyMapReq(latitude, longitude, range, category, filterType))
        }
        UserServiceProvider.collect(
            flow = collectRequest,
            retryPolicy = RetryPolicy(
                true,
                exceptionFilter = object : CancellationPredicate {
                    // The predicate marks only java.util.concurrent.CancellationException as
                    // retryable; how RetryPolicy acts on that answer is decided there.
                    override fun shouldRetry(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                },
            ),
            onError = {
                it.toString()
                viewModel.safeEvents.postValue(null)
            },
            onSuccess = { response ->
                // No data counts as an absent result list.
                response ?: return@collect viewModel.safeEvents.postValue(mutableMapOf())
                response.list?.size
                response.list.toString()
                val data = mutableMapOf<LatLng, ArrayList<SafeEventModel>>()
                response.list?.forEach {
                    // Each item runs in its own runCatching, so an item that throws is logged and
                    // skipped while the remaining items are still grouped.
                    runCatching {
                        // This return leaves only the runCatching block, so the forEach loop moves
                        // on to the next item.
                        if (it.category == null) return@runCatching

                        val latLng = LatLng(it.lat, it.lng)
                        // LatLng equality compares latitude and longitude, so two items both at
                        // (1.0, 2.0) end up in one list of size two.
                        val list = data[latLng] ?: arrayListOf()
                        // Every model repeats the response's city, timezone, time range and postal
                        // code (empty string when null) next to the item's own category, count,
                        // coordinates and level.
                        list.add(
                            SafeEventModel(
                                cityId = response.city_id,
                                country = response.country,
                                adminName = response.admin_name,
                                cityName = response.city_name,
                                timezone = response.timezone,
                                postalCode = response.postal_code ?: "",
                                beginTime = response.begin_time,
                                endTime = response.end_time,
                                category = it.category,
                                count = it.count,
                                lat = it.lat,
                                lng = it.lng,
                                level = it.level,
                            )
                        )
                        // Storing the list is what adds a newly created list to the map; for a key
                        // that already exists, it stores the same list again.
                        data[latLng] = list
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                viewModel.safeEvents.postValue(data)
            },
        )
    }
}
