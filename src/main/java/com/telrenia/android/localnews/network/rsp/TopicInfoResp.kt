package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class TopicInfoResp(
    @SerializedKey("special_id")
    val specialId: Long = 0,
    @SerializedKey("name")
    val name: String? = null
)
