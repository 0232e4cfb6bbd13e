package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class CheckRemindResponse(
    @b_2("unread_count")
    val count: Long,
    @b_2("max_sequence")
    val seq: Long
)
