/*
 * Takes queued refresh requests one at a time through a handler. While the host's resumed flag is
 * set, it re-posts message 1 after 50 ms to check again. Otherwise it takes one queued request,
 * sets the flag, posts a refresh-start event, shows the spinner, resets exposure tracking, locks
 * the adapter and loads page 0.
 */
package app.localnews

import app.home.jobs.refreshing
import android.os.Handler
import android.os.Message
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.ui.binding.FragmentForyouNewsBinding
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent

class ForyouRefreshCallback(private val fragment: RefreshableHost) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (fragment.resumed) {
            // Removing first keeps at most one pending message 1, so repeated calls don't stack up
            // checks.
            fragment.refreshHandler.removeMessages(1)
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50)
        } else if (fragment.refreshQueue.poll() != null) {
            fragment.resumed = true
            val event = ForyouRefreshStartEvent()
            (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.postEvent(
                false,
                ForyouRefreshStartEvent::class.java.name,
                event
            )
            fragment.viewModel.refreshing = true
            (fragment.binding as FragmentForyouNewsBinding?)?.swipeRefresh?.isRefreshing = true
            fragment.exposureListener?.reset()
            fragment.adapter?.foryouLocked = true
            fragment.viewModel.loadNews(0)
            fragment.refreshHandler.removeMessages(1)
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }
}
