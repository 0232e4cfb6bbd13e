package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class NoticeResp<T>(
    @b_2("list")
    val list: List<T>?,
    @b_2("next_sequence")
    val next_sequence: Long,
    @b_2("max_sequence")
    val max_sequence: Long,
    @b_2("black_type")
    val blackType: Int?,
    @b_2("black_end_time")
    val blackEndTime: Long?,
)
