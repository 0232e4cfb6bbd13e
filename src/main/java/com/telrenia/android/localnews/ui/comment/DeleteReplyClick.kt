/*
 * Click action that builds a RoundedTransform dialog from the fragment's objType and newsId plus
 * the reply's commentId and id, and shows it on the child fragment manager.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.ui.dialog.ReportCommentDialog as RoundedTransform

class DeleteReplyClick(
    private val fragment: CommentListFragment,
    private val reply: Any
) : () -> Unit {
    override operator fun invoke() {
        RoundedTransform(
            fragment.objType, fragment.newsId, (reply as ReplyComment).commentId, reply.id
        ).showDialog(fragment.childFragmentManager)
    }
}
