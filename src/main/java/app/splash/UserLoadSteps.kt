package app.splash

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import kotlinx.coroutines.flow.FlowCollector

/** The steps of UserLoader.loadUser: the two requests, their error handlers, the zip and the save. */
typealias UserConfigRequest = UserPowerFlowRequest
typealias UserInfoRequest = UserInfoFlowRequest
typealias UserResultCollector<T> = UserInfoSaveHandler<T>

object UserConfigHandler {
    suspend fun handle(collector: FlowCollector<*>, th: Throwable) = LoadUserInfoPowerErrorHandler(collector, th)
}

object UserInfoHandler {
    suspend fun handle(collector: FlowCollector<*>, th: Throwable) = LoadUserInfoErrorHandler(collector, th)
}

object UserResultMerger {
    fun merge(userInfo: BaseResponse<UserInfoRsp?>, userPower: BaseResponse<UserPowerResp>) = loadUserInfoZip(userInfo, userPower)
}

/** The merged load failed: the splash stops waiting all the same. */
class UserResultHandler(private val viewModel: SplashViewModel) {
    fun handle(collector: FlowCollector<*>, th: Throwable) = loadUserInfoError(viewModel)
}

fun AuthModel.setElectionFlag(flag: String?) { electionFlag = flag }

fun AuthModel.setUserPower(power: UserPower?) { userPower = power }
