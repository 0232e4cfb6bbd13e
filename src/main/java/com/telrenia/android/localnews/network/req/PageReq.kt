package com.telrenia.android.localnews.network.req

import xe.b_2

data class PageReq(
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
)
