package com.telrenia.android.localnews.network.req

import xe.b_2

data class DownloadReq(
    @b_2("page_size")
    val pageSize: Int,
)
