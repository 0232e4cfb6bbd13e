package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName as SerializedKey

data class ReplyList(
    @SerializedKey("comment")
    var comment: Comment,
    @SerializedKey("list") var list: List<ReplyComment>,
    @SerializedKey("next_page_no") val nextPageNo: Int
) {
    // the replies of the page, as the replies screen reads them
    val replyInfo: List<ReplyComment> get() = list
}
