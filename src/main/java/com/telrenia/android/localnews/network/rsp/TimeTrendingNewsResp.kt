package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class TimeTrendingNewsResp(
    @b_2("keywords_list")
    val keywordsList: List<TimeTrendingNewsInfo>?,
)
