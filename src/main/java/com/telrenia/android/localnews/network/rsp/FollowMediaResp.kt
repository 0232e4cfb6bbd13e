package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class FollowMediaResp (
    @SerializedKey("follow_count")
    val followCount: Int = 0
)
