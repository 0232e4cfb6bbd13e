package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

/**
 * @desc ListenNewsResp
 */
data class ListenNewsResp(
    @SerializedKey("token")
    val token: String,
    @SerializedKey("list")
    val list: List<ListenNewsInfo>?
)
