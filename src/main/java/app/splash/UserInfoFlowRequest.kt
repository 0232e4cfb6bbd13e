package app.splash

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import kotlinx.coroutines.flow.Flow

/**
 * The user-info request of the splash user load (UserLoader: UserInfoRequest).
 */
object UserInfoFlowRequest : Function1<NewsApiService, Flow<BaseResponse<UserInfoRsp?>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<UserInfoRsp?>> {
        return service.getUserInfo()
    }
}
