package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class UpdateCityRsp(
    var user: User,
    @SerializedKey("election_flag")
    var electionFlag: String? = ""
)
