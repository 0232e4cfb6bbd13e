package task

import app.resources.checkFcmToken

/**
 * The main screen's deferred start work: MainActivityDelayedCoroutine runs it 10 s after the screen
 * starts. It is the FCM token check (app.resources.checkFcmToken, made to be run from a coroutine,
 * which nothing else runs).
 */
object DelayedTask {
    suspend fun run() = checkFcmToken()
}
