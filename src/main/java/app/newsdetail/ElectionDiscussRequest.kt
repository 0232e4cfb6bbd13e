package app.newsdetail

import app.network.api.NewsApiService
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Continue-reading page after an election discussion: the news of the discussion's city (the
 * election counterpart of ContinueNewsFlowRequest).
 */
class ElectionDiscussRequest(
    private val continueNews: ContinueNewsParameter,
    private val electionContent: ElectionPostContent,
    private val continueNewsReq: CityNewsReq
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        continueNews.cityName = electionContent.area3
        return service.getCityNews(continueNewsReq)
    }
}
