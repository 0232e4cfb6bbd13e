/*
 * After a three-second pause, dismisses the fragment's popup on the main dispatcher, then commits
 * any pending favor change, passing a null scope.
 */
package favor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util.AppDispatchers

class FavorDelayCoroutine(private val fragment: FavorVideoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000L)
        withContext(Dispatchers.Main + AppDispatchers.Key) {
            fragment.popupWindow?.dismiss()
        }
        // Runs after withContext returns, so it is back on the caller's dispatcher rather than the
        // main one.
        fragment.startFavorAction(null)
    }
}
