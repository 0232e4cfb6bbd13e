package com.telrenia.android.localnews.network.rsp.comment

import serialization.SerializedKey

data class ReplyList(
    @SerializedKey("comment")
    var comment: Comment,
    @SerializedKey("list") var list: List<ReplyComment>,
    @SerializedKey("next_page_no") val nextPageNo: Int
)
