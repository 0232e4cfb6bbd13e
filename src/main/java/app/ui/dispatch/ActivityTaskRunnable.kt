/*
 * Runs one deferred UI action on a target object, with kind choosing both the action and the type
 * the target is cast to. Kind 0 restarts an activity, 1 sets up a paragraph holder's web view, 2
 * submits the comment screen's text, and any other value clears the dialog queue manager's current
 * dialog. A kind that does not match the target's type throws ClassCastException when run.
 */
package app.ui.dispatch

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.comment.support.addComment
import app.comment.support.addReplyCoroutine
import app.news.viewholder.HtmlParagraphViewHolder
import app.util.Analytics
import app.util.DialogQueueManager
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityTaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as HtmlParagraphViewHolder).initWebView()
            // AndroidX's activity restart (API 28+ recreate(), else its reflective relaunch)
            0 -> ActivityCompat.recreate(target as Activity)

            2 -> {
                val activity = target as NewsCommentActivity
                // The loading dialog is shown and a send is started only after the content passes
                // this check.
                if (activity.isContentValid(true)) {
                    // Null text becomes an empty string, and surrounding whitespace is dropped
                    // before sending.
                    val commentText = activity.binding.etComment.text?.toString().orEmpty().trim()
                    activity.showLoadingDialog()
                    // A non-negative commentId sends the text as a reply through
                    // addReplyCoroutine; a negative one sends it through addComment.
                    if (activity.commentId >= 0) {
                        if (activity.isAnonymous) {
                            Analytics.logEvent2("Comment_Anonymous")
                        }
                        // Sending runs on the IO dispatcher in the activity's lifecycle scope, so
                        // it is cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch(
                            context = Dispatchers.IO,
                            block = { activity.addReplyCoroutine(commentText) },
                        )
                    } else {
                        if (activity.isAnonymous) {
                            Analytics.logEvent2("Comment_Anonymous")
                        }
                        activity.lifecycleScope.launch(
                            context = Dispatchers.IO,
                            block = { activity.addComment(commentText) },
                        )
                    }
                }
            }
            else -> (target as DialogQueueManager).currentDialog = null
        }
    }
}

/** The comment is fit to send (not empty, not punctuation only); showToast tells why not. */
fun NewsCommentActivity.isContentValid(showToast: Boolean) = checkData(showToast)

private val NewsCommentActivity.isAnonymous get() = anonymous
