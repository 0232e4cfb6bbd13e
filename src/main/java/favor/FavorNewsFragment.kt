package favor

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.bus.AppViewModelHolder
import app.network.api2.NetworkChecker
import app.news.list.BaseListFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.binding.RefreshListBinding2
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers

/**
 * The news tab of FavorActivity: the favourites of type 0 (FavorVideoFragment shows type 1).
 */
class FavorNewsFragment : BaseListFragment() {

    private val viewModelLazy = viewModels<FavorNewsViewModel>()

    val viewModel
        get() = viewModelLazy.value

    override fun subscribeEvents() {
        viewModel.news.observe(this) { newsList ->
            (binding as RefreshListBinding2?)?.refreshLayout?.isRefreshing = false
            if (newsList.isNullOrEmpty()) {
                if (NetworkChecker.isNetworkAvailable(requireContext())) showContent() else showError()
            } else {
                showContent()
                adapter.setItems(newsList)
            }
        }
        AppViewModelHolder.eventViewModel?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            reloadData()
        }
    }

    override fun onNewsClick(news: News) {
        NewsDetailLauncher.startDetail(requireActivity(), news.id, news.newsId, null, null, "favor")
    }

    override fun reloadData() {
        viewModel.resetPaging()
        loadData()
    }

    override fun loadData() {
        viewModel.loadNewsFeed(0)
    }

    override fun refreshData() {
        viewModel.loadNewsFeed(0)
    }
}
