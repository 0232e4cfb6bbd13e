/*
 * Builds the election detail request for one news item by calling getElectionDetail on the given
 * service with a single news_id parameter holding the id as decimal text.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService

class ElectionNewsRequest(
    private val newsId: Long
) : (NewsApiService) -> Flow<BaseResponse<ElectionDetailInfoRsp?>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<ElectionDetailInfoRsp?>> {
        return api.getElectionDetail(
            hashMapOf("news_id" to newsId.toString())
        )
    }
}
