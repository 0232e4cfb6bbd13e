/*
 * LikeView whose liked state and count come from the attached Comment, falling back to false and 0
 * when none is set.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.comment.support.CommentLikeHelper
import app.comment2.LikeView

class CommentLikeView(context: Context, attr: AttributeSet?) :
    LikeView(context, attr, 0) {

    var type = 0
    var comment: Comment? = null

    override fun onLikeChanged() {
        comment?.let {
            // Passes the inverse of the current isLike as the new state, together with type.
            CommentLikeHelper.updateCommentLikeStatus(type, it, !it.isLike)
        }
    }

    override fun isLiked(): Boolean = comment?.isLike ?: false

    override fun getLikeCount(): Int = comment?.likeCount ?: 0
}
