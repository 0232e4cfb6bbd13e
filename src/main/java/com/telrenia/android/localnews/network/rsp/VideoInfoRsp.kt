/*
 * Unwraps the JSON info field into a nullable News item for one video.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as SerializedKey

data class VideoInfoRsp(
    @SerializedKey("info")
    val news: News?
)
