/*
 * Builds the candidate head-to-head request for one news item by sending its id under the news_id
 * key in a one-entry parameter map.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.Flow

class NewsLikeRequest(private val newsId: Long) :
    (NewsApiService) -> Flow<BaseResponse<CandidateH2hResp?>> {

    override fun invoke(service: NewsApiService): Flow<BaseResponse<CandidateH2hResp?>> {
        val params = hashMapOf<String, Any>()
        params.put("news_id", this.newsId)
        return service.getCandidateH2H(params)
    }
}
