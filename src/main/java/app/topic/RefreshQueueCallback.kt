/*
 * Drains the fragment's pending refresh queue, one entry per message. While a load runs, it
 * re-checks after 50 ms. Otherwise it clears the list and starts a fresh load.
 */
package app.topic

import android.os.Handler
import android.os.Message
import app.ui.binding.FragmentTopicNewsBinding

class RefreshQueueCallback(private val fragment: TopicFragment) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (fragment.isLoading) {
            // A load is still running, so check the queue again shortly
            fragment.mainHandler.removeMessages(1)
            fragment.mainHandler.sendEmptyMessageDelayed(
                1,
                50L
            )
        } else if (fragment.pendingQueue.poll() != null) {
            fragment.isLoading = true
            fragment.viewModel.isRefreshing = true
            val binding = fragment.binding as FragmentTopicNewsBinding?
            if (binding != null) {
                binding.swipeRefresh.isRefreshing = true
            }
            fragment.paginator?.reset()
            // loadNews runs in the commit callback, so it starts only after the empty list is in
            // place.
            fragment.adapter?.submitList(emptyList()) {
                fragment.loadNews()
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
