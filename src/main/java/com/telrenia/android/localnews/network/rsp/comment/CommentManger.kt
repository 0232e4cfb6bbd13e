/*
 * Applies locally stored like and hide records to server comments and replies. Each method scans
 * every record and sets the item's like flag when a matching record is liked. It returns false
 * when a matching record is hidden.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.telrenia.android.localnews.model.CommentRecord

object CommentManger {
    fun markCommentLikeIsShow(comment: Comment, commentLikes: List<CommentRecord>): Boolean {
        var show = true
        val id = comment.id
        // A top comment matches on recommendId alone, and no later record can undo a like or a
        // hide.
        commentLikes.forEach { like ->
            if (like.recommendId == id) {
                if (like.isLike()) {
                    comment.markLike()
                }
                if (like.isHide()) {
                    show = false
                }
            }
        }
        return show
    }

    fun markCommentReplyLikeIsShow(comment: ReplyComment, commentLikes: List<CommentRecord>): Boolean {
        var show = true
        val id = comment.id
        val commentId = comment.commentId
        // A reply matches only on both ids: reply 7 under comment 3 needs recommendId 3 and
        // replyId 7.
        commentLikes.forEach { like ->
            if (like.recommendId == commentId && like.replyId == id) {
                if (like.isLike()) {
                    comment.markLike()
                }
                if (like.isHide()) {
                    show = false
                }
            }
        }
        return show
    }
}
