/*
 * Describes one blocked media entry from the API; every field is nullable, so callers must handle
 * missing values.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class BlockMediaListRsp constructor(
    @SerializedKey("media_id")
    val mediaId: Int?,
    @SerializedKey("update_time")
    val updateTime: Long?,
    @SerializedKey("media_name")
    val mediaName: String?,
    @SerializedKey("icon_url")
    val iconUrl: String?,
    @SerializedKey("home_url")
    val homeUrl: String?
)
