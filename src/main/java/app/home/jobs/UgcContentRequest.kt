/*
 * Request factory for one UGC item's detail. UgcFullContentLoader passes it to the provider, which
 * invokes it with the API service.
 */
package app.home.jobs

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService

class UgcContentRequest(private val newsId: Long) : (NewsApiService) -> Flow<BaseResponse<UgcDetailInfoRsp>> {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<UgcDetailInfoRsp>> {
        // The id is sent as a string under news_id.
        val params = hashMapOf<String, Any>("news_id" to newsId.toString())
        return api.getUgcDetail(params)
    }
}
