/*
 * Shows the user's favorited videos as a refreshable list fed by the view model's news LiveData.
 * subscribeEvents wires the view-model observer and an event-bus reload. An empty result picks the
 * empty view or the error view by network state. A favor change waits in pendingNews until
 * startFavorAction hands it to the view model, on pause or from FavorDelayCoroutine. The returned
 * job is kept so FavorRemoveAction can cancel it.
 */
package favor

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.news.list.BaseListFragment
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.ui.binding.RefreshListBinding2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.network.api2.NetworkChecker
import app.util.AppDispatchers
import ui.videodetail.VideoFavorDetailFragment

class FavorVideoFragment : BaseListFragment() {

    private val viewModelLazy = viewModels<FavorNewsViewModel>()
    var delayJob: Job? = null
    var favorJob: Job? = null
    /**
     * Null means nothing to commit; startFavorAction clears it after the hand-off, so each change
     * is sent once.
     */
    var pendingNews: News? = null
    var popupWindow: android.widget.PopupWindow? = null

    override fun subscribeEvents() {
        observeViewModel()
        // Any FavorNewsEvent arriving while the fragment is at least CREATED restarts paging from
        // the first page.
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            reloadData()
        }
        activity?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_key",
                activity
            ) { _, _ -> }
        }
    }

    override fun onNewsClick(news: News) {
        (binding as RefreshListBinding2?)?.run {
            VideoDetailActivity.launcher(
                root.context, news.newsId,
                viewModel.pageToken,
                VideoFavorDetailFragment::class.java.name
            )
        }
    }

    override fun reloadData() {
        viewModel.resetPaging()
        loadData()
    }

    fun observeViewModel() {
        viewModel.news.observe(this) { newsList ->
            val isRefresh = (binding as RefreshListBinding2?)?.refreshLayout?.isRefreshing ?: false
            (binding as RefreshListBinding2?)?.refreshLayout?.isRefreshing = false
            // With no items, an online device gets the empty view set up by EmptyStateInitializer;
            // offline gets the error view.
            if (newsList == null || newsList.isNullOrEmpty()) {
                //无数据情形下要区分联网与否
                if (NetworkChecker.isNetworkAvailable(requireContext())) {
                    showLoading(EmptyStateInitializer(this))
                } else {
                    showError()
                }
            } else {
                showContent()
                adapter.setItems(newsList)
                if (isRefresh) {
                    // Only after a refresh does the list jump to the first item; any exception is
                    // printed, not rethrown.
                    try {
                        (binding as RefreshListBinding2?)?.list?.scrollToPosition(INITIAL_INDEX)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Commits on an IO scope before the pause completes, so leaving the screen still sends the
        // pending change.
        startFavorAction(CoroutineScope(Dispatchers.IO + AppDispatchers.Key))
        super.onPause()
    }

    // Commits the pending favor change, if any
    fun startFavorAction(scope: CoroutineScope?) {
        pendingNews?.also {
            // The job is kept so FavorRemoveAction can cancel it.
            favorJob = viewModel.favorNews(it, scope)
            pendingNews = null
        }
    }

    /**
     * Load and refresh both request page 1; reloadData resets paging first.
     */
    override fun loadData() {
        viewModel.loadNewsFeed(1)
    }

    override fun refreshData() {
        viewModel.loadNewsFeed(1)
    }

    val viewModel
        get() = viewModelLazy.value

    companion object {
        private const val INITIAL_INDEX = 0

    }
}
