package app.home.jobs

import app.network.api.NewsApiService
import city.location.CityLocator
import com.telrenia.android.localnews.network.rsp.ActivityListResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.first

suspend fun NewsApiService.loadActivityList(): BaseResponse<ActivityListResp> {
    val params = hashMapOf<String, Any>("admin_name" to "")
    params["city_id"] = CityLocator.getServiceCityId2()
    return getActivityList(params).first()
}
