/*
 * Builds the election-schedule news request. A new map holds the request token from the
 * LoadParamBean and, only when ElectionCandidateActivity.candidateId is set, that id under
 * "people_id".
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity

class ElectionCandidateRequest(private val loadParam: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>?>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<PageResponse<News>?>> {
        return it.getElectionScheduleNews(HashMap<String, Any>().apply {
            // A null candidate id leaves "people_id" out of the map.
            ElectionCandidateActivity.candidateId?.let {
                put("people_id", it)
            }
            put("token", loadParam.reqToken)
        })
    }
}
