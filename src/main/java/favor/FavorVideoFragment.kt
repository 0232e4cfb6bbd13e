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

class FavorVideoFragment : BaseListFragment<RefreshListBinding2>() {

    private val viewModelLazy = viewModels<FavorNewsViewModel>()
    var delayJob: Job? = null
    var favorJob: Job? = null
    var pendingNews: News? = null
    var popupWindow: FavorPopupWindow? = null

    override fun registerEventListeners() {
        super.registerEventListeners()
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            refreshList()
        }
        activity?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_key",
                activity
            ) { _, _ -> }
        }
    }

    override fun openVideoDetail(news: News) {
        binding?.run {
            VideoDetailActivity.launcher(
                root.context, news.newsId,
                viewModel.pageToken,
                VideoFavorDetailFragment::class.java.name
            )
        }
    }

    override fun refreshList() {
        viewModel.resetPaging()
        preloadList()
    }

    override fun observeViewModel() {
        viewModel.news.observe(this) { newsList ->
            val isRefresh = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.isRefreshing = false
            if (newsList == null || newsList.isNullOrEmpty()) {
                //无数据情形下要区分联网与否
                if (NetworkChecker.isNetworkAvailable(requireContext())) {
                    showEmptyState(EmptyStateInitializer(this))
                } else {
                    showNetworkError()
                }
            } else {
                hideEmptyState()
                adapter.setData(newsList)
                if (isRefresh) {
                    try {
                        binding?.list?.scrollToPosition(INITIAL_INDEX)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onPause() {
        startFavorAction(CoroutineScope(Dispatchers.IO + AppDispatchers.Key))
        super.onPause()
    }

    // Commits the pending favor change, if any
    fun startFavorAction(scope: CoroutineScope?) {
        pendingNews?.also {
            favorJob = viewModel.favorNews(it, scope)
            pendingNews = null
        }
    }

    override fun preloadList() {
        viewModel.loadNewsFeed(1)
    }

    override fun reloadList() {
        viewModel.loadNewsFeed(1)
    }

    val viewModel
        get() = viewModelLazy.value

    companion object {
        private const val INITIAL_INDEX = 0

    }
}
