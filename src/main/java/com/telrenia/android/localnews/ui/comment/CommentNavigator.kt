/*
 * Opens NewsCommentActivity for a news item, passing the target comment, reply details and
 * keyboard delay as intent extras. It also reports the comment click in the app-wide coroutine
 * scope.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch
import app.util.AppDispatchers

class CommentNavigator(val fragmentActivity: FragmentActivity) {
    val viewModel = lazy(NewsRepositoryProvider())
    enum class CommentSource(val label: String) {
        DETAIL("Detail"),
        REPLIES("Replies"),
        ELECTION_DISCUSS("Election_PostComment")
    }

    /**
     * Fixed at REPLIES; no method here changes it.
     */
    val from = CommentSource.REPLIES

    fun navigate(
        objType: Int,
        newsId: Long,
        commentId: Long = -1,
        replyContent: String = "",
        replyName: String = "",
        replyUserId: Long = 0,
        replyId: Long = 0,
        delayOpenKeyboard: Long = 200
    ) {
        // A news id of zero or less does nothing: no report is sent and no screen opens.
        if (newsId > 0) {
            // The report is launched without being awaited, so it runs alongside the activity
            // start.
            AppDispatchers.appScope.launch {
                CommentClickReporter(this@CommentNavigator, newsId, objType).addComment()
            }
            val intent = Intent(fragmentActivity, NewsCommentActivity::class.java).apply {
                if (fragmentActivity !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The defaults mean no specific comment (-1) and no reply target (empty strings,
                // ids of 0). The keyboard opens after 200 ms unless the caller overrides it.
                putExtra("EX_KEY_OBJ_TYPE", objType)
                putExtra("EX_KEY_NEWS_ID", newsId)
                putExtra("EX_KEY_COMMENT_ID", commentId)
                putExtra("EX_KEY_REPLY_CONTENT", replyContent)
                putExtra("EX_KEY_REPLY_NAME", replyName)
                putExtra("EX_KEY_REPLY_USER_ID", replyUserId)
                putExtra("EX_KEY_REPLY_ID", replyId)
                putExtra("EX_KEY_DELAY_MILLIS", delayOpenKeyboard)
            }
            fragmentActivity.startActivity(intent)
        }
    }
}
