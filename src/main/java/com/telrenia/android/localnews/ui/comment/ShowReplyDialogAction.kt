/*
 * A no-argument action that opens ReportCommentDialog for one reply of the activity's news item.
 */
package com.telrenia.android.localnews.ui.comment

import app.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

internal class ShowReplyDialogAction(
    private val activity: RepliesListActivity,
    private val reply: Any
) : () -> Unit {

    override fun invoke() {
        (reply as ReplyComment).run {
            // Passes the parent commentId together with the reply's own id.
            ReportCommentDialog(
                activity.objType, activity.newsId, commentId, id
            ).showDefault(activity.supportFragmentManager)
        }
    }
}
