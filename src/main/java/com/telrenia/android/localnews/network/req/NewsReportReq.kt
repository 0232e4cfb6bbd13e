package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews
import xe.b_2

data class NewsReportReq(
    @b_2("read_list")
    val readList: List<SessionReadNews>,
)
