/*
 * Function object that, given a NewsApiService, returns its getCommonConfig flow, whose
 * CommonConfig is the input AppConfigUpdateCoroutine consumes.
 */
package app.push.hotcomment

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CommonConfig
import kotlinx.coroutines.flow.Flow

object FlowRequestLambda : (NewsApiService) -> Flow<BaseResponse<CommonConfig>> {
    override fun invoke(it: NewsApiService): Flow<BaseResponse<CommonConfig>> {
        return it.getCommonConfig()
    }
}
