/*
 * Suspending extension that simply forwards to the task's supplementPush.
 */
package app.push.hotcomment

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

suspend fun PushNotifyTask.supplementPushContinuation() {
    PushNotifyTask.sendFcmPushIfAllowed(this)
}
