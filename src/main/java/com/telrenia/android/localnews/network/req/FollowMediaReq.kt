package com.telrenia.android.localnews.network.req

import json.SerializedKey

data class FollowMediaReq(
    @SerializedKey("media_id")
    val mediaId: Int,
)
