/*
 * Holds five integer notice settings (reply, refer, like, comment and like-content), each under
 * its snake_case key.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * All fields are var, so a built instance can be edited in place.
 */
data class NoticeConfigReq(
    @SerializedName("reply_notice") var replyNotice: Int,
    @SerializedName("refer_notice") var referNotice: Int,
    @SerializedName("like_notice") var likeNotice: Int,
    @SerializedName("comment_notice") var commentNotice: Int,
    @SerializedName("like_content_notice") var likeContentNotice: Int,
)
