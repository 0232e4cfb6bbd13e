package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity

class ElectionCandidateRequest(private val loadParam: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(it: NewsApiService): Any? {
        return it.getElectionScheduleNews(HashMap<String, Any>().apply {
            ElectionCandidateActivity.candidateId?.let {
                put("people_id", it)
            }
            put("token", loadParam.reqToken)
        })
    }
}
