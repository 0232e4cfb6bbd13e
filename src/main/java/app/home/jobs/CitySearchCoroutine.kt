package app.home.jobs

import city.CityItem.CityAdapterModel
import paging.SearchStateBuilder

internal suspend fun CitySearchFragment.searchCities(
    cities: List<CityAdapterModel>
) {
    // The full cities list is built into one state and submitted in one call.
    cityAdapter.submit(
        SearchStateBuilder.build(cities)
    )
}
