/*
 * Connects a like control to a reply comment. The base view reads the count and liked state from
 * the held comment, and falls back to 0 and false when no comment is set. onLikeChanged does
 * nothing without a comment; with one, it launches an IO coroutine that hands the comment, the
 * flipped like state and the bound position to CommentLikeHelper.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.comment.support.CommentLikeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppDispatchers
import app.comment2.LikeView

class ReplyLikeView(context: Context, attributeSet: AttributeSet?) :
    LikeView(context, attributeSet, 0) {

    var comment: ReplyComment? = null
    var position = 0

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }

    override fun isLiked(): Boolean {
        return comment?.isLike ?: false
    }

    override fun onLikeChanged() {
        comment?.let {
            CommentLikeHelper.apply {
                val pos = this@ReplyLikeView.position
                // The new state is taken from the flag before the coroutine starts, so a later
                // change to the comment cannot alter what gets sent.
                val like = !it.isLike
                CoroutineScope(
                    Dispatchers.IO + AppDispatchers.ErrorHandler
                ).launch {
                    UpdateReplyLikeStatus(comment = it, like = like, position = pos)
                }
            }
        }
    }

}

/** Stores and uploads the reply's like; position is what the holder binds (the list's object type). */
private suspend fun UpdateReplyLikeStatus(comment: ReplyComment, like: Boolean, position: Int) =
    CommentLikeHelper.updateReplyLikeStatus(comment, like, position)
