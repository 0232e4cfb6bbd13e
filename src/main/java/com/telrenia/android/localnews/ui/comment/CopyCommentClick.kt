/*
 * Click action that copies a comment's text to the system clipboard as plain text, logs an
 * analytics event, then shows the App_Share_Copied string through showLoadingView.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.util.Analytics
import app.util.showLoadingView

class CopyCommentClick(
    private val fragment: CommentListFragment,
    private val comment: Any
) : () -> Unit {

    override operator fun invoke() {
        Analytics.logEvent("Comment_More_Copy")
        val clipboard =
            fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // comment must be a Comment or the cast throws ClassCastException.
        val clip = ClipData.newPlainText("", (comment as Comment).content)
        clipboard.setPrimaryClip(clip)
        showLoadingView(R.string.App_Share_Copied)
    }
}
