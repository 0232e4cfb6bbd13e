/*
 * Requests a page of news for a city; Gson writes pageKey as page_no and pageSize as page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsReq(
    val city: String,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?,
)
