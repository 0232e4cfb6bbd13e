package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class SafetyCityReport(
    @b_2("top_category")
    val topCategory: String = "",
    @b_2("count")
    val count: Int = 0,
    @b_2("change_flag")
    val changeFlag: Int = 0,
)
