/*
 * Waits 300 ms, then on the main thread opens the activity's resume gate, but only if the activity
 * is neither finishing nor destroyed.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.addDialogsCoroutine() {
    delay(300L)
    Thread.currentThread().name
    withContext(Dispatchers.Main) {
        if (!isFinishing && !isDestroyed) {
            resumeGate.open()
        }
    }
}
