package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * @desc ListenNewsResp
 */
data class ListenNewsResp(
    @SerializedKey("token")
    val token: String,
    @SerializedKey("list")
    val list: List<ListenNewsInfo>?
)
