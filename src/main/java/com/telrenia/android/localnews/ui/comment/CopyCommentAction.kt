/*
 * Copies the root comment's text from the replies screen to the clipboard as plain text, then
 * shows the copied message; it runs when the object is invoked as a function.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.telrenia.android.localnews.jp.R
import app.util.showLoadingView

class CopyCommentAction(
    private val activity: RepliesListActivity,
) : () -> Unit {
    override fun invoke() {
        val c = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        c.setPrimaryClip(ClipData.newPlainText("", activity.rootComment?.content))
        showLoadingView(
            R.string.App_Share_Copied
        )
    }
}
