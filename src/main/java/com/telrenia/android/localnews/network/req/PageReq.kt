/*
 * Paging body in which the mutable pageKey goes out as page_no and pageSize as page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageReq(
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
)
