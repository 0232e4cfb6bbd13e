/*
 * Runs one of three deferred actions chosen by kind, casting the target to the type that action
 * needs. Kind 0 counts down a shared completion counter under its lock. Kind 1 scans the tracked
 * activity's view hierarchy and logs a click event for each view with short text. Any other kind
 * opens the keyboard for the comment field.
 */
package app.ui.listener

import app.crash.ExceptionGuard
import app.track.filter.InputFieldChecker
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import viewtracking.EventLogger
import viewtracking.ViewHierarchyScanner
import viewtracking.ViewTracker
import viewutil.ViewUtils

class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Counts down one pending completion; finishes once none remain.
                val counter = target as CompletionCounter
                synchronized(counter.lock) {
                    // After cancellation, this runnable neither changes the count nor calls
                    // complete.
                    if (!counter.cancelled) {
                        counter.remaining -= 1
                        if (counter.remaining <= 0) {
                            // Falling below zero means more countdowns than pending work, so an
                            // error is recorded instead of completing again. For example, starting
                            // at 2, the second run calls complete and a third records the
                            // IllegalStateException.
                            if (counter.remaining < 0) {
                                val error = IllegalStateException()
                                synchronized(counter.lock) {
                                    counter.error = error
                                }
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }

            1 -> {
                val tracker = target as ViewTracker
                if (ExceptionGuard.isTracked(ViewTracker::class.java)) return
                // The inner catch drops ordinary exceptions silently; only other Throwables, such
                // as Errors, reach the guard's report.
                try {
                    try {
                        val root = ViewUtils.rootView(tracker.activityRef.get())
                        val activity = tracker.activityRef.get()
                        // The activity is read through activityRef twice; if the root or the
                        // activity comes back null, nothing is logged.
                        if (root != null && activity != null) {
                            for (view in ViewHierarchyScanner.collectViews(root)) {
                                // Secure text inputs are skipped, so this loop never logs their
                                // contents.
                                if (InputFieldChecker.isSecureTextInput(view)) continue
                                val text = ViewHierarchyScanner.textOf(view)
                                // Only text of 1 to 300 characters is logged; empty and longer
                                // texts are skipped.
                                if (text.length > 0 && text.length <= 300) {
                                    EventLogger.Companion.logClick(
                                        view = view,
                                        root = root,
                                        activityName = activity.localClassName,
                                    )
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                } catch (e: Throwable) {
                    ExceptionGuard.report(e, ViewTracker::class.java)
                }
            }

            else -> {
                val activity = target as NewsCommentActivity
                activity.showKeyboard(activity.binding.etComment)
            }
        }
    }
}
