/*
 * Result of posting a reply, holding the new reply plus black_type and black_end_time, each
 * nullable.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName as SerializedKey

data class AddReply(
    @SerializedKey("reply")
    val reply: ReplyComment?,
    @SerializedKey("black_type")
    val blackType: Int?,
    @SerializedKey("black_end_time")
    val blackEndTime: Long?
)
