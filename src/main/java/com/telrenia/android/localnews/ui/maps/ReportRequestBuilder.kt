package com.telrenia.android.localnews.ui.maps

import app.network.api.NewsApiService

/**
 * 构建请求闭包
 */
class ReportRequestBuilder(private val activity: SafetyReportActivity) :
    (NewsApiService) -> Any {
    override fun invoke(it: NewsApiService): Any {
        val param = HashMap<String, Any>()
        param["city_id"] = activity.city.serviceCityId
        param["lat"] = activity.lat.value
        param["lon"] = activity.lon.value
        param["country"] = activity.city.iso
        param["admin_name"] = activity.city.stateNameAscii
        param["city_name"] = activity.city.cityNameAscii
        param["report_type"] = activity.reportType
        param["for_city"] = activity.forCity
        return it.queryCityReport(param)
    }
}
