package com.telrenia.android.localnews.network.rsp.comment

import serialization.SerializedKey

data class AddReply(
    @SerializedKey("reply")
    val reply: ReplyComment?,
    @SerializedKey("black_type")
    val blackType: Int?,
    @SerializedKey("black_end_time")
    val blackEndTime: Long?
)
