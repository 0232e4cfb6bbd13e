/*
 * Builds the request for the continue-reading page of an election schedule. Invoked with the news
 * API service, it returns that service's schedule-news flow, sending the schedule held on
 * ElectionScheduleDetailActivity as the topic and the load parameter's token.
 */
package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity
import kotlinx.coroutines.flow.Flow

/**
 * Continue-reading page of the election schedule the detail was opened from (its topic).
 */
class ElectionScheduleDetailRequest(private val loadParam: LoadParamBean) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>?>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>?>> {
        return service.getElectionScheduleNews(HashMap<String, Any>().apply {
            // With no schedule set, topic_id is left out and only the token is sent.
            ElectionScheduleDetailActivity.schedule?.let { put("topic_id", it.id) }
            put("token", loadParam.reqToken)
        })
    }
}
