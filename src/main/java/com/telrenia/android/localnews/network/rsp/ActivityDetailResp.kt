/*
 * Wraps an ActivityDetailInfo under the JSON key info for Gson parsing.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class ActivityDetailResp(
    @SerializedKey("info")
    val info: ActivityDetailInfo
)
