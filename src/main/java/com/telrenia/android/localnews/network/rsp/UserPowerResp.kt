/*
 * Wraps the user_power JSON object as a UserPower during Gson deserialization.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName as SerializedKey

data class UserPowerResp(
    @SerializedKey("user_power")
    val userPower: UserPower
)
