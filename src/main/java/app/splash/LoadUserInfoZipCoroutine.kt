/*
 * Pairs the data payloads of the two responses; either side may be null, and UserInfoSaveHandler
 * casts its input to this pair.
 */
package app.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp

fun loadUserInfoZip(
    userInfoResponse: BaseResponse<UserInfoRsp?>,
    userPowerResponse: BaseResponse<UserPowerResp>
): Pair<UserInfoRsp?, UserPowerResp?> {
    return userInfoResponse.data to userPowerResponse.data
}
