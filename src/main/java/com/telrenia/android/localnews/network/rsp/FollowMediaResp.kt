/*
 * Wraps the server's follow_count value as an Int, defaulting to zero.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowMediaResp (
    @SerializedKey("follow_count")
    val followCount: Int = 0
)
