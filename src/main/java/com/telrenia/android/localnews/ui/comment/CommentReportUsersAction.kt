/*
 * Runs when the report-users menu entry is picked for a comment: it logs an analytics event, then
 * opens BlockUserHelper's block-user dialog for the comment's author, tagged "CommentList".
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import app.util.BlockUserHelper
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentReportUsersAction(
    private val fragment: CommentListFragment,
    private val comment: Any
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("Comment_More_ReportUsers_Click")
        BlockUserHelper.showBlockUserDialog(
            fragment.childFragmentManager,
            fragment.lifecycleScope,
            (comment as Comment).userId,
            "CommentList"
        )
    }
}
