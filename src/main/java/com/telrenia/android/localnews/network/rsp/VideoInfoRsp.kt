package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import serialization.SerializedKey

data class VideoInfoRsp(
    @SerializedKey("info")
    val news: News?
)
