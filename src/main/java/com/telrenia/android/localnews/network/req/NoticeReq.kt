package com.telrenia.android.localnews.network.req

import xe.b_2

data class NoticeReq(
    @b_2("sequence") var sequence: Long,
    @b_2("is_content") var isContent: Int,
)
