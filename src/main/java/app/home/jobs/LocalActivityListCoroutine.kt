package app.home.jobs

import app.network.api.NewsApiService
import city.location.CityLocator

suspend fun NewsApiService.loadActivityList(): Any? {
    val params = hashMapOf("admin_name" to "")
    params["city_id"] = CityLocator.getServiceCityId2()
    return getLocalActivityList(params)
}
