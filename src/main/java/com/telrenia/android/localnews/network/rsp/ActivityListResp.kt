/*
 * One page of activities: Gson maps admin_name, count, next_page_no and a list of ActivityListInfo
 * entries.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class ActivityListResp(
    @SerializedKey("admin_name")
    val adminName: String,
    @SerializedKey("count")
    val count: Int,
    @SerializedKey("next_page_no")
    val nextPageNo: Int,
    @SerializedKey("list")
    val list: List<ActivityListInfo>
)
