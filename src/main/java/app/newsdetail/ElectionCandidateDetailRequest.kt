/*
 * Called with the news API service, it returns the service's getCandidateNews flow for a request
 * map built from the current candidate and the load's token.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.flow.Flow

/**
 * Continue-reading page of the candidate the detail was opened from (the candidate's news).
 */
class ElectionCandidateDetailRequest(private val loadParam: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return service.getCandidateNews(HashMap<String, Any>().apply {
            // people_id is left out when no candidate id is set.
            ElectionCandidateActivity.candidateId?.let { put("people_id", it) }
            // The token is always sent, taken from the load parameters.
            put("token", loadParam.reqToken)
        })
    }
}
