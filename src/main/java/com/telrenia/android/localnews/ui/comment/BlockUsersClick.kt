/*
 * Click action that logs an analytics event and asks BlockUserHelper to block the author of a
 * reply, using the fragment's child fragment manager and lifecycle scope.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.util.Analytics
import app.util.BlockUserHelper

class BlockUsersClick(
    private val fragment: CommentListFragment,
    private val reply: Any
) : () -> Unit {
    override operator fun invoke() {
        Analytics.logEvent("Comment_More_BlockUsers_Click")
        // reply must be a ReplyComment or the cast throws ClassCastException; "CommentList" is
        // passed as the source label.
        BlockUserHelper.blockUser(
            fragment.childFragmentManager,
            fragment.lifecycleScope,
            (reply as ReplyComment).userId,
            "CommentList"
        )
    }
}
