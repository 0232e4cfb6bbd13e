package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

import xe.b_2

data class NewsInfoRsp(
    @b_2("news_info")
    val news: News?
)
