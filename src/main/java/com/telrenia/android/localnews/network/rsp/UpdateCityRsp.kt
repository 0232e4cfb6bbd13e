/*
 * Reply carrying a User and an election_flag string that defaults to empty.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class UpdateCityRsp(
    var user: User,
    @SerializedKey("election_flag")
    var electionFlag: String? = ""
)
