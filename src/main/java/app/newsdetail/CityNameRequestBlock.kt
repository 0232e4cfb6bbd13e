package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

class CityNameRequestBlock(
    private val parameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val query: CityNewsReq
) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? {
        parameter.cityName = content.area3
        val result = service.getCityNews(query)
        return result
    }
}
