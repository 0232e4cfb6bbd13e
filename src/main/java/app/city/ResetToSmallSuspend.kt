/*
 * Waits 1.8 seconds, then on the main thread puts a video holder's player back into the small
 * state and collapses its container.
 */
package app.city

import app.util.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.comment2.PlayerState

// 恢复播放器到小窗口状态（suspend版本，协程）
suspend fun resetToSmallSuspend(holder: VideoFeedAdapter.ExoViewHolder,) {
    // If the calling coroutine is cancelled during the delay, the reset is skipped.
    delay(1800)
    // View changes run on the main thread, whatever dispatcher this was called from.
    withContext(Dispatchers.Main) {
        holder.binding.playerState.setState(PlayerState.SMALL)
        holder.binding.container.layoutParams.height = 1.dpToPx().toInt()
    }
}
