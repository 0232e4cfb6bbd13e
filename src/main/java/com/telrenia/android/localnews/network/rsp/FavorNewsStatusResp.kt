package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class FavorNewsStatusResp (
    @SerializedKey("is_collection")
    val isFavor: Int = 0
)
