package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

internal class ContinueNewsFlowRequest(
    private val continueNews: ContinueNewsParameter,
    private val postContent: PostContent,
    private val continueNewsReq: CityNewsReq
) : (NewsApiService) -> Any? {
    override fun invoke(service: NewsApiService): Any? {
        continueNews.cityName = postContent.area3
        return service.getCityNews(continueNewsReq)
    }
}
