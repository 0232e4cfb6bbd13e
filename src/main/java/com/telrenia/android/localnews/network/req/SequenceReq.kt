package com.telrenia.android.localnews.network.req

import xe.b_2

data class SequenceReq(
    @b_2("sequence")
    var sequence: Int,
    @b_2("page_size")
    val pageSize: Int,
)
