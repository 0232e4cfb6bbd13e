/*
 * Routes swipe-to-refresh to the owning fragment: an ArticleFragment reloads, while a
 * SearchMediasFragment shows its empty state when offline, scrolls back to the top and refreshes
 * its list.
 */
package app.home.push

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.BaseFragment
import app.network.api2.NetworkChecker
import app.search.SearchMediasFragment
import com.telrenia.android.localnews.NewsApplication

// type 0: owner is an ArticleFragment; any other value: owner is a SearchMediasFragment
class RefreshListener(private val owner: BaseFragment<*>, private val type: Int) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (type) {
            // The cast throws ClassCastException if type and owner do not match.
            0 -> (owner as ArticleFragment).reload()
            else -> {
                (owner as SearchMediasFragment).run {
                    // The argument is true, showing the empty state, only when no network is
                    // available.
                    showEmptyState(
                        !NetworkChecker.isNetworkAvailable(
                            NewsApplication.INSTANCE.applicationContext
                        )
                    )

                    // Skipped when binding or its recyclerView is null.
                    binding?.recyclerView?.scrollToPosition(0)

                    refreshList()
                }
            }
        }
    }

}
