/*
 * Reloads the fragment's data when its binding and swipe-refresh view exist, no refresh is already
 * running, and an earlier load succeeded.
 */
package app.mycontent.fullnews

class AutoRefreshTask(private val fragment: UserReactionAndPostFragment) : () -> Unit {
    override fun invoke() {
        val binding = this.fragment.binding
        val swipeRefresh = binding?.swipeRefresh
        var shouldRefresh = true
        if (binding == null || swipeRefresh == null || swipeRefresh.isRefreshing) {
            shouldRefresh = false
        }
        // hasLoaded goes false once the paging cursor stops moving, which halts these reloads.
        if (shouldRefresh && this.fragment.hasLoaded) {
            this.fragment.loadData(false, true)
        }
    }
}
