/*
 * Result of posting a comment, holding the new comment plus black_type and black_end_time, each
 * nullable.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName as SerializedKey

data class AddComment(
    @SerializedKey("comment")
    val comment: Comment?,
    @SerializedKey("black_type")
    val blackType: Int?,
    @SerializedKey("black_end_time")
    val blackEndTime: Long?
)
