package com.telrenia.android.localnews.network.req

import xe.SerializedKey

data class RecommendMediaReq(
    @SerializedKey("news_media")
    val mediaName: String
)
