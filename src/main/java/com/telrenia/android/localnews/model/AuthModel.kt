/*
 * Gson model of an authentication response. The user and token are non-null properties, while the
 * user_power, follow_list, visible_config and election_flag keys map to nullable fields.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName as SerializedKey

data class AuthModel(
    var user: User,
    var token: String,
    @SerializedKey("user_power")
    var userPower: UserPower?,
    @SerializedKey("follow_list")
    val followList: List<NewUserMedia>?,
    @SerializedKey("visible_config")
    var config: VisibleConfig?,
    @SerializedKey("election_flag")
    var electionFlag:String?=""
)
