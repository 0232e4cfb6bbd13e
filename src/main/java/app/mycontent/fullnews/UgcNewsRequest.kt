/*
 * Builds the post detail request for one news item by calling getUgcDetail with a single news_id
 * parameter holding the id as decimal text, and returns its flow.
 */
package app.mycontent.fullnews

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService

class UgcNewsRequest(
    private val newsId: Long
) : (NewsApiService) -> Flow<BaseResponse<UgcDetailInfoRsp>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<UgcDetailInfoRsp>> {
        return api.getUgcDetail(
            hashMapOf("news_id" to newsId.toString())
        )
    }
}
