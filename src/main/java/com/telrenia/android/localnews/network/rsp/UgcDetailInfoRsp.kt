/*
 * Content detail reply: the News under content_info plus nullable black_type and black_end_time
 * values.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as SerializedKey

data class UgcDetailInfoRsp(
    @SerializedKey("content_info")
    val news: News?,
    @SerializedKey("black_type")
    val blackType: Int?,
    @SerializedKey("black_end_time")
    val blackEndTime: Long?
)
