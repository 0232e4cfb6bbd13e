/*
 * Loads and shows the user's saved news rows through FavorNewsViewModel and keeps the list in step
 * with its news LiveData. loadData and onRetry request the feed, and refreshData first resets
 * paging. A FavorNewsEvent on the app's event bus also triggers refreshData. Each emission of the
 * list decides between the content, empty and error views.
 */
package favor

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.bus.AppViewModelHolder
import app.network.api2.NetworkChecker
import app.news.list.BaseNewsListFragment
import app.ui.binding.NewsListBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import kotlinx.coroutines.Dispatchers

/**
 * The news tab of FavorActivity: the favourites of type 0 as news rows (FavorVideoFragment shows type 1 in
 * its grid); a long press on a row opens the favourite's menu (FavorNewsMenuDialog: share, remove).
 */
class FavorNewsFragment : BaseNewsListFragment("Me_Collection") {

    private val viewModelLazy = viewModels<FavorNewsViewModel>()

    val viewModel
        get() = viewModelLazy.value

    override fun initEvents() {
        viewModel.news.observe(this) { newsList ->
            (binding as NewsListBinding?)?.swipeRefresh?.isRefreshing = false
            // A null or empty list with a connection keeps the loading view up to show the
            // empty-text message and icon. Without a connection, the error view is shown instead.
            if (newsList.isNullOrEmpty()) {
                if (NetworkChecker.isNetworkAvailable(requireContext())) {
                    showLoading()
                    loadingView?.showEmptyText(R.string.App_News_NoneData, R.drawable.no_news, 0)
                } else showError()
            } else {
                showContent()
                adapter?.submitList(newsList)
            }
        }
        // Any FavorNewsEvent reloads the list while this fragment is at least CREATED. It is
        // delivered on the main thread.
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            refreshData()
        }
    }

    override fun loadData() {
        viewModel.loadNewsFeed(0)
    }

    override fun onRetry() {
        viewModel.loadNewsFeed(0)
    }

    /**
     * Unlike loadData and onRetry, this resets paging before making the same load call, so a
     * refresh starts over.
     */
    override fun refreshData() {
        viewModel.resetPaging()
        viewModel.loadNewsFeed(0)
    }
}
