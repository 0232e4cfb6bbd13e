package app.comment.support

import app.ui.dialog.ActivityImageViewerBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity

inline class CommonFailedLambda(val activity: NewsCommentActivity) {
    operator fun invoke() {
        activity.loadingDialog?.g()
        ActivityImageViewerBinding(
            R.string.App_Comment_Failed,
            R.string.App_Comment_Failed_Network
        )
            .show(activity.supportFragmentManager, "")
    }
}
