package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import serialization.SerializedKey

data class MediaInfoRsp(
    @SerializedKey("media_info")
    val mediaInfo: NewsMedia?
)
