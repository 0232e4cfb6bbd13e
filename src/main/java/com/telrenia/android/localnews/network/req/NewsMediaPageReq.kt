/*
 * Paged request for one media id; Gson sends pageKey and pageSize as page_no and page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class NewsMediaPageReq(
    @SerializedKey("media_id")
    val media_id: Int,
    @SerializedKey("page_no")
    val pageKey: Int,
    @SerializedKey("page_size")
    val pageSize: Int
)
