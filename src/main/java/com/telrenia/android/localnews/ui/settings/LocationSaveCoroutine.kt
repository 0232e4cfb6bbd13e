/*
 * Suspending block that wraps a fixed list of city models in a static PagingData and submits it to
 * the location activity's cityAdapter.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.paging.PagingData
import app.city.CityAdapter.CityAdapterModel
import kotlinx.coroutines.CoroutineScope

class LocationSaveCoroutine(
    private val activity: LocationActivity,
    private val cities: List<CityAdapterModel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.cityAdapter.submitData(PagingData.from(cities))
    }
}
