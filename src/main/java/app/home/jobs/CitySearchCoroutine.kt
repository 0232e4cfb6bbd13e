/*
 * Shows a given list of city rows by wrapping it in one static PagingData and submitting it to the
 * fragment's city adapter.
 */
package app.home.jobs

import app.city.CityAdapter.CityAdapterModel
import androidx.paging.PagingData

internal suspend fun CitySearchFragment.searchCities(
    cities: List<CityAdapterModel>
) {
    cityAdapter.submit(
        PagingData.from(cities)
    )
}
