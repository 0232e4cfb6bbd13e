/*
 * Copies a reply's text to the system clipboard and then confirms the copy to the user.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util.Analytics
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

class CommentCopyAction(
    private val activity: RepliesListActivity,
    private val reply: Any
) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("Comment_More_Copy")
        val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds only the reply's content, and the cast throws if the reply held here is
        // not a ReplyComment.
        cmb.setPrimaryClip(
            ClipData.newPlainText(
                "", (reply as ReplyComment).content
            )
        )
        // The confirmation uses the App_Share_Copied string and is shown only after the clip has
        // been set.
        showLoadingView(R.string.App_Share_Copied)
    }
}
