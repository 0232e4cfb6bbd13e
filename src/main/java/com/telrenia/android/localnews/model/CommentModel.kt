package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel()
    data class CommentSecondary(val comment: ReplyComment) : CommentModel()
    data class CommentMoreHint(val comment: Comment) : CommentModel()
    data class CommentNoMoreHint(val hint: String) : CommentModel()
}
