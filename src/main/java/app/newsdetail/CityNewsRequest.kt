package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.CityNewsReq

class CityNewsRequest(private val req: CityNewsReq) : (NewsApiService) -> Any? {
    override fun invoke(it: NewsApiService): Any? {
        return it.getCityNews(req)
    }
}
