/*
 * Runs when the block-users menu entry is picked for a comment: it logs an analytics event, then
 * asks BlockUserHelper to block the comment's author, tagging the request with "CommentList".
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import app.util.BlockUserHelper
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentBlockUsersAction(
    private val fragment: CommentListFragment,
    private val comment: Any
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("Comment_More_BlockUsers_Click")
        BlockUserHelper.blockUser(
            fragment.childFragmentManager,
            fragment.lifecycleScope,
            (comment as Comment).userId,
            "CommentList"
        )
    }
}
