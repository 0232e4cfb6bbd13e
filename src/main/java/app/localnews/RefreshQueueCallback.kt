/*
 * Drains a pending refresh queue one entry per handler message. While hasNoNetwork is set, it only
 * reschedules message 1 after 50 ms. Otherwise it takes one request, sets that flag, shows the
 * spinner, resets exposure tracking, loads news from offset 0 and reschedules.
 */
package app.localnews

import android.os.Handler
import android.os.Message
import app.ui.binding.CityListBinding

class RefreshQueueCallback(val fragment: LocalNewsFragment): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when {
            fragment.hasNoNetwork -> {
                // Removing before sending keeps at most one pending message 1.
                fragment.mainHandler.removeMessages(1)
                fragment.mainHandler.sendEmptyMessageDelayed(1, 50)
            }
            // When the queue is empty nothing is rescheduled, so the loop stops.
            fragment.pendingRefreshQueue.poll() != null -> {
                fragment.hasNoNetwork = true
                (fragment.binding as CityListBinding?)?.refreshLayout?.isRefreshing = true
                fragment.exposureTracker?.reset()
                fragment.locationState.loadMoreNews(0)
                fragment.mainHandler.removeMessages(1)
                fragment.mainHandler.sendEmptyMessageDelayed(1, 50)
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false
    }
}
