/*
 * Waits three seconds, then switches to the main dispatcher to start the update flow. If the
 * caller's scope is cancelled during the wait, delay throws and the update never starts.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

internal suspend fun checkUpdateCoroutine(
    updateManager: AppUpdateManager,
    updateInfo: AppUpdateInfo,
    host: AppUpdateChecker,
    updateType: Int
) {
    Thread.currentThread().name
    delay(3000)
    withContext(Dispatchers.Main) {
        startUpdateCoroutine(updateManager, updateInfo, host, updateType)
    }
}
