/*
 * Runs queued refresh requests for the preference feed one at a time on the UI handler.
 */
package app.localnews

import app.home.jobs.isRefresh
import app.home.jobs.loadNews
import android.os.Handler
import android.os.Message
import android.view.View
import app.ui.binding.TwoCardRefreshBinding

class PendingLoadHandler(private val fragment: NewsPreferenceFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // The message's what value is not checked; any message delivered to this callback runs the
        // same logic.
        with(fragment) {
            // While a load is running, check the queue again in 50 ms
            if (loading) {
                // Removing before sending keeps at most one pending message 1, so repeated calls
                // never stack checks.
                uiHandler.removeMessages(1)
                uiHandler.sendEmptyMessageDelayed(1, 50)
                return@with
            }
            // If the queue is empty, nothing is re-posted and the polling loop stops until a new
            // message 1 arrives. For example, two queued requests: the first starts a load, checks
            // repeat every 50 ms while loading, then the second is polled.
            pendingRefreshes.poll() ?: return@with
            emptyView?.visibility = View.GONE
            loading = true
            // The list is cleared and the load key reset before loading page 0 of the category.
            // With no category, the flags are still set but no load starts.
            adapter?.submitList(ArrayList())
            newsRepository.isRefresh = true
            (binding as? TwoCardRefreshBinding)?.refreshLayout?.isRefreshing = true
            loadKey = 1
            newsLoader?.reset()
            category?.let { newsRepository.loadNews(it, 0) }
            uiHandler.removeMessages(1)
            uiHandler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }
}
