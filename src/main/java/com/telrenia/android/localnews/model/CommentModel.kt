/*
 * Sealed set of comment-list row types, so an exhaustive when must handle each one: a top comment,
 * a reply, a hint tied to a comment, and a plain text hint.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList

sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel() {
        // the replies screen's header row: the top comment of a loaded reply page
        constructor(replyList: ReplyList) : this(replyList.comment)
    }
    data class CommentSecondary(val comment: ReplyComment) : CommentModel() {
        /**
         * Returns the same object as comment, under a second name.
         */
        val replyInfo: ReplyComment get() = comment
    }
    data class CommentMoreHint(val comment: Comment) : CommentModel()
    data class CommentNoMoreHint(val hint: String) : CommentModel()
}
