package app.ui.dispatch

import android.app.Activity
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.comment.support.addComment
import app.comment.support.addReplyCoroutine
import app.news.viewholder.HtmlParagraphViewHolder
import app.util.Analytics
import app.util.DialogQueueManager
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each kind casts target to a different type, so a mismatched pair throws ClassCastException.
 */
class ActivityTaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as HtmlParagraphViewHolder).initWebView()
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone and never recreated.
                if (!activity.isFinishing) {
                    var handled = false

                    // From API 28 on, recreate() is used directly; below that, the reflective
                    // restart is tried first.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handled = true
                        activity.recreate()
                    } else {
                        try {
                            handled = restartActivity(activity)
                        } catch (e: Throwable) {
                            handled = false
                        }
                    }

                    // Covers both a false result and any Throwable from the reflective path.
                    if (!handled) {
                        activity.recreate()
                    }
                }
            }

            2 -> {
                val activity = target as NewsCommentActivity
                if (activity.isContentValid(true)) {
                    val commentText = activity.binding.etComment.text?.toString().orEmpty().trim()
                    activity.showLoadingDialog()
                    // A non-negative commentId sends the text as a reply to that comment;
                    // otherwise it goes out as a new comment. Either way the work runs on the IO
                    // dispatcher.
                    if (activity.commentId >= 0) {
                        if (activity.isAnonymous) {
                            Analytics.logEvent2("Comment_Anonymous")
                        }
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
            else -> (target as DialogQueueManager).current = null
        }
    }

    // Relaunches the activity through reflection; false tells the caller to fall back to recreate().
    private fun restartActivity(activity: Activity): Boolean {
        // Without the needed method, or without either stop method, nothing is registered and the
        // caller falls back.
        if (AdUtils.isLegacy() && AdUtils.method == null ||
            AdUtils.altStopMethod == null && AdUtils.stopMethod == null
        ) {
            return false
        }
        val method = AdUtils.method
        // A null field also aborts before any callback is registered.
        val fieldValue = AdUtils.activityInstanceField.get(activity) ?: return false
        val record = AdUtils.activityRecordField.get(activity) ?: return false

        val application = activity.application
        val callbacks = AdUtils.ActivityCallbacks(activity)
        // Registered before the invoke; the unregister is posted in finally, so it still runs if
        // invoke throws, and it is queued after the checker.
        application.registerActivityLifecycleCallbacks(callbacks)
        AdUtils.handler.post(ActivityChecker(callbacks, fieldValue))
        try {
            if (AdUtils.isLegacy()) {
                method?.invoke(
                    record,
                    fieldValue,
                    null,
                    null,
                    0,
                    false,
                    null,
                    null,
                    false,
                    false,
                )
            } else {
                activity.recreate()
            }
        } finally {
            AdUtils.handler.post(
                ActivityUnregister(application, callbacks),
            )
        }

        // Also true on the non-legacy branch, where recreate() was already called here.
        return true
    }
}
