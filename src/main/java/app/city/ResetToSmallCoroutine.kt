/*
 * Waits 1.8 seconds, then on the main thread sets the holder's player to SMALL and shrinks its
 * container to 1 dp tall.
 */
package app.city

import app.comment2.PlayerState
import app.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ResetToSmallCoroutine(private val controller: VideoFeedAdapter.WebViewHolder) {
    suspend fun resetToSmall() {
        delay(1800L)
        withContext(Dispatchers.Main) {
            controller.binding.player.setState(PlayerState.SMALL)
            controller.binding.container.layoutParams.height = 1.dpToPx().toInt()
        }
    }
}
