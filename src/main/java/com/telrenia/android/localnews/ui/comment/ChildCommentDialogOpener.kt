/*
 * Function object that opens the report dialog for one comment of the fragment's news item, shown
 * in the fragment's child fragment manager.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.ui.dialog.ReportCommentDialog

class ChildCommentDialogOpener(
    private val activity: CommentListFragment,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        ReportCommentDialog(
            activity.objType,
            activity.newsId,
            comment.id,
            0L
        ).showDefault(activity.childFragmentManager)
    }
}
