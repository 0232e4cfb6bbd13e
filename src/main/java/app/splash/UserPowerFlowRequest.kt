package app.splash

import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import kotlinx.coroutines.flow.Flow

/**
 * The user-power request of the splash user load (UserLoader: UserConfigRequest).
 */
object UserPowerFlowRequest : Function1<NewsApiService, Flow<BaseResponse<UserPowerResp>>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<UserPowerResp>> {
        return service.getUserPower()
    }
}
