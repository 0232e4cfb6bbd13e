package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tc.a_2
import tc.b_2

/**
 * Waits 3000 ms off the main thread, then starts the update flow on the main dispatcher.
 */
internal suspend fun checkUpdateCoroutine(
    updateManager: b_2,
    updateInfo: a_2,
    host: CheckUpdateAppHelper,
    updateType: Int
) {
    Thread.currentThread().name
    delay(3000)
    withContext(Dispatchers.Main) {
        startUpdateCoroutine(updateManager, updateInfo, host, updateType)
    }
}
