/*
 * Suspending extension that simply forwards to the worker's updateUserActive.
 */
package app.push.hotcomment

import com.telrenia.android.localnews.core.push.task.BackgroundWorker

suspend fun BackgroundWorker.updateUserActiveContinuation() {
    BackgroundWorker.updateHeartbeat(this)
}
