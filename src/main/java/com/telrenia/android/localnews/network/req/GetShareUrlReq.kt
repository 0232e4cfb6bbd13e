package com.telrenia.android.localnews.network.req

import xe.b_2

data class GetShareUrlReq(
    @b_2("type") val type: Int,
    @b_2("news_id") val newsId: Long,
    @b_2("channel") val channel: String
)
