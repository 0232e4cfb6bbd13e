package app.tts

import app.network.api.NewsApiService
import app.runtime.Lambda
import com.telrenia.android.localnews.network.req.NewestReq2

object NewestRequestLambda : Lambda<Any?>(1), Function1<NewsApiService, Any?> {
    override fun invoke(apiService: NewsApiService): Any? {
        // The request argument is fixed; no caller input reaches it.
        return apiService.getNewestNews(NewestReq2(""))
    }
}
