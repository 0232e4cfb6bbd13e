/*
 * Builds the query map for the city safety news request from the fragment's fields and returns the
 * flow the service gives back.
 */
package com.telrenia.android.localnews.ui.maps

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

internal class RequestParamsBuilder(
    private val fragment: EventNewsListFragment
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // Values are read from the fragment when invoke runs, so each request reflects its state
        // at that moment; because the map holds Any, every fragment value put here must be
        // non-null.
        val map = HashMap<String, Any>()
        map.put("token", fragment.token)
        map.put("scene", fragment.scene)
        map.put("report_type", fragment.reportType)
        map.put("top_category", fragment.topCategory)
        map.put("category", fragment.category)
        map.put("lat", fragment.lat)
        map.put("lon", fragment.lon)
        map.put("country", fragment.country)
        map.put("admin_name", fragment.adminName)
        map.put("city_name", fragment.cityName)
        map.put("city_id", fragment.cityId)
        map.put("for_city", fragment.forCity)
        // The cast to the generic flow type is unchecked at run time because of erasure, so a
        // mismatch in element types would surface only when items are read.
        return service.getCitySafetyNews(map) as Flow<BaseResponse<PageResponse<News>>>
    }
}
