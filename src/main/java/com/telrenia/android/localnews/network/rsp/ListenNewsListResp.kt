package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

/**
 * @desc ListenNewsListResp
 */
data class ListenNewsListResp(
    @SerializedKey("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?
)
