package com.telrenia.android.localnews.network.req

import xe.b_2

data class SequenceFollowReq(
    @b_2("sequence")
    var sequence: Long,
    @b_2("page_size")
    val pageSize: Int,
)
