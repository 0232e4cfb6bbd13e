package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 *
 * @description  本地页数据响应，带有empty字段。
 */
data class LocalPageResponse<out T>(
    var token: String = "",
    val list: List<T>? = arrayListOf(),
    @SerializedKey("local_empty")
    val empty: Int = 0
)
