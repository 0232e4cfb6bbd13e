/*
 * Wraps the server's is_collection flag for a news item as an Int.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class FavorNewsStatusResp (
    @SerializedKey("is_collection")
    val isFavor: Int = 0
)
