package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class NewsCategoriesResponse(
    @b_2("top_list")
    val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
