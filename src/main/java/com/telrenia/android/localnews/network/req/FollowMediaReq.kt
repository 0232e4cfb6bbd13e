/*
 * Request body naming one media item by integer id, sent as media_id.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowMediaReq(
    @SerializedKey("media_id")
    val mediaId: Int,
)
