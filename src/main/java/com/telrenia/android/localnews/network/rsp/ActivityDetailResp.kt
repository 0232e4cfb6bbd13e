package com.telrenia.android.localnews.network.rsp

import json.SerializedKey

data class ActivityDetailResp(
    @SerializedKey("info")
    val info: ActivityDetailInfo
)
