/*
 * Polls a LocalFragment's refresh queue through its refreshHandler. While refreshing is true it
 * re-posts message 1 after 50 ms. Otherwise it takes one request from pendingRefreshes and
 * restarts the feed from page 1. An empty queue posts nothing, which ends the polling.
 */
package app.localnews

import app.home.jobs.fetched
import app.home.jobs.lastRequestTime
import app.home.jobs.loadPage
import android.os.Handler
import android.os.Message
import android.view.View
import app.ui.binding.FragmentForyouNewsBinding

class RefreshMessageCallback(private val fragment:LocalFragment): Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        with(fragment){
            if(refreshing) {
                // A refresh is still running: check again shortly
                refreshHandler.removeMessages(1)
                refreshHandler.sendEmptyMessageDelayed(1, 50)
            } else {
                pendingRefreshes.poll()?.let {
                    emptyView?.setVisibility(View.GONE)
                    // This is set before loading so that later ticks wait instead of starting a
                    // second refresh.
                    refreshing = true
                    adapter?.submitList(arrayListOf())
                    viewModel.fetched = true
                    (binding as FragmentForyouNewsBinding?)?.swipeRefresh?.isRefreshing = true
                    page = 1
                    scrollListener?.reset()
                    viewModel.lastRequestTime = System.currentTimeMillis()
                    viewModel.loadPage(page)
                    refreshHandler.removeMessages(1)
                    refreshHandler.sendEmptyMessageDelayed(1, 50)
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
