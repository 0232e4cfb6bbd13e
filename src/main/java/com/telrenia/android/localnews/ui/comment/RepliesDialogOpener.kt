/*
 * Opens the report dialog for the comment shown by a RepliesListActivity, in that activity's
 * support fragment manager.
 */
package com.telrenia.android.localnews.ui.comment

import app.ui.dialog.ReportCommentDialog

class RepliesDialogOpener(private val activity: RepliesListActivity) : () -> Unit {
    override fun invoke() {
        ReportCommentDialog(activity.objType, activity.newsId, activity.commentId, 0L)
            .showDefault(activity.supportFragmentManager)
    }
}
