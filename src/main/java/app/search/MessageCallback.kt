/*
 * Works through the fragment's refresh queue one request at a time from a Handler, checking again
 * every 50 ms while a load is running.
 */
package app.search

import android.os.Handler
import android.os.Message

class MessageCallback(private val fragment: SearchNewsFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (fragment.isLoading) {
            fragment.refreshHandler.removeMessages(1)
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50)
        } else if (fragment.refreshQueue.poll() != null) {
            fragment.isLoading = true
            // Clear the old results before reloading
            fragment.mAdapter.submitList(ArrayList())
            fragment.scrollToTopPending = true
            fragment.binding?.swipeRefresh?.let { it.isRefreshing = true }
            fragment.loadMoreListener?.reset()
            fragment.viewModel.searchPosts(fragment.searchKeyword, true, fragment.isTagSearch)
            fragment.refreshHandler.removeMessages(1)
            fragment.refreshHandler.sendEmptyMessageDelayed(1, 50)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
