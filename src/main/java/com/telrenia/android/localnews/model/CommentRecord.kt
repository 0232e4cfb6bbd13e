/*
 * Stores show and like flags for one news, recommend and reply id; only show 0 hides, and only
 * like 1 counts as liked.
 */
package com.telrenia.android.localnews.model

data class CommentRecord(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long,
    var show: Int,
    var like: Int
) {

    fun isHide(): Boolean {
        return this.show == 0
    }

    fun isLike(): Boolean {
        return this.like == 1
    }
}
