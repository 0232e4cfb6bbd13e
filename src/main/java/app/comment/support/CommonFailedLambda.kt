/*
 * Wraps a NewsCommentActivity so that calling the value like a function dismisses its loading
 * dialog and shows a CommonTitleBtnDialog with the comment-failed strings.
 */
package app.comment.support

import app.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity

inline class CommonFailedLambda(val activity: NewsCommentActivity) {
    operator fun invoke() {
        activity.loadingDialog?.dismissDialog()
        CommonTitleBtnDialog(
            R.string.App_Comment_Failed,
            R.string.App_Comment_Failed_Network
        )
            .show(activity.supportFragmentManager, "")
    }
}
