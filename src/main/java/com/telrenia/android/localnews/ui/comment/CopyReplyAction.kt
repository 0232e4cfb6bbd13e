/*
 * Copies a reply's text to the system clipboard under an empty label, after logging an analytics
 * event, and then shows a copied message through showLoadingView.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.util.Analytics
import app.util.showLoadingView

class CopyReplyAction(private val activity: CommentListFragment, private val reply: ReplyComment) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent2("Comment_More_Copy")
        (activity.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", reply.content))
        showLoadingView(R.string.App_Share_Copied)
    }
}
