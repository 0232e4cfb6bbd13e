package com.telrenia.android.localnews.network.req

import xe.b_2

data class NewsReq(
    val city: String,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?,
)
