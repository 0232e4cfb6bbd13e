/*
 * Logs an analytics event and blocks a reply's author through BlockUserHelper, using the replies
 * activity's fragment manager and lifecycle scope and the "ReplyList" tag.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import app.util.BlockUserHelper
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class ReplyBlockUsersAction(
    private val activity: RepliesListActivity,
    private val reply: Any
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("Comment_More_BlockUsers_Click")
        BlockUserHelper.blockUser(
            activity.supportFragmentManager,
            activity.lifecycleScope,
            (reply as ReplyComment).userId,
            "ReplyList"
        )
    }
}
