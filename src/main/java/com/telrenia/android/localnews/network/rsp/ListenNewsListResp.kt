package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * @desc ListenNewsListResp
 */
data class ListenNewsListResp(
    @SerializedKey("daily_top_news")
    val dailyTopNews: ListenNewsListInfo?
)
