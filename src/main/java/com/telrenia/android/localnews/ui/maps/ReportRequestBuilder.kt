/*
 * Builds the city report request: it fills a parameter map from the activity's current city,
 * coordinates, report type and city-or-state flag, then returns the Flow from
 * NewsApiService.queryCityReport for the caller to collect.
 */
package com.telrenia.android.localnews.ui.maps

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import kotlinx.coroutines.flow.Flow

/**
 * 构建请求闭包
 */
class ReportRequestBuilder(private val activity: SafetyReportActivity) :
    (NewsApiService) -> Flow<BaseResponse<QueryCityReportResp>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<QueryCityReportResp>> {
        val param = HashMap<String, Any>()
        param["city_id"] = activity.city.serviceCityId
        param["lat"] = activity.lat
        param["lon"] = activity.lon
        param["country"] = activity.city.iso
        param["admin_name"] = activity.city.stateNameAscii
        param["city_name"] = activity.city.cityNameAscii
        // These two values also choose the wording and scope in ReportFetchCoroutine.
        param["report_type"] = activity.reportType
        param["for_city"] = activity.forCity
        return it.queryCityReport(param) as Flow<BaseResponse<QueryCityReportResp>>
    }
}
