/*
 * Paging request for newest news; Gson sends pageKey as page_no and hotFlag as hot_flag, beside
 * max_create_time.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class NewestReq (
    @SerializedKey("page_no")
    var pageKey: Int,
    @SerializedKey("page_size")
    val pageSize: Int,
    @SerializedKey("hot_flag")
    val hotFlag: Int,
    @SerializedKey("max_create_time")
    val maxCreateTime: Long
)
