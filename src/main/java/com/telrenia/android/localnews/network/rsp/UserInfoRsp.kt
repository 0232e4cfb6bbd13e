/*
 * Maps a user-info JSON body through Gson, renaming snake_case keys to Kotlin property names.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class UserInfoRsp(
    var user: User,
    @SerializedKey("visible_config")
    var config: VisibleConfig,
    @SerializedKey("election_flag")
    var electionFlag: String? = ""
)
