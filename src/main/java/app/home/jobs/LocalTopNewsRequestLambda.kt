package app.home.jobs

import android.text.TextUtils
import app.network.api.NewsApiService
import city.location.CityLocator

suspend fun NewsApiService.requestLocalTopNews(city: String): Any {
    val params = HashMap<String, Any>()
    val cityId = CityLocator.getServiceCityId2()
    if (TextUtils.isEmpty(cityId).not()) {
        params["city_id"] = cityId
    }
    params["city"] = city
    return getLocalTopNews(params)
}
