package ui.me.read

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.news.list.BaseListFragment
import app.news.list.binding.list
import app.news.list.binding.refreshLayout
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.api2.NetworkChecker

class ReadVideoFragment : BaseListFragment() {
    private val viewModel: ReadNewsViewModel by createViewModelLazy(ReadNewsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })

    override fun onItemClick(news: News) {
        VideoDetailActivity.launcher(requireActivity(), news.newsId)
    }

    override fun viewModelReceive() {
        viewModel.readVideoList.observe(this) {
            viewModel.getReadVideoNewList()
        }
        viewModel.readVideoData.observe(this) { readNews ->
            lifecycleScope.launch {
                val newsModels = withContext(Dispatchers.IO) {
                    readNews.map { NewsModel.CommonNewsItem(it) }
                }
                val needScrollToTop = binding?.refreshLayout?.isRefreshing ?: false
                binding?.refreshLayout?.isRefreshing = false
                if (readNews.isNullOrEmpty()) {
                    if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                        showNetworkError()
                    } else {
                        showEmptyState {
                            it.show(R.string.App_Bookmarks_SeeVideos, R.drawable.no_video) {
                                Analytics.logEvent("Me_Read_OthersVideo_Click")
                                // Switch the main screen to the video tab before closing
                                val event = SwitchNavBottomEvent(2)
                                (AppViewModelHolder.getEventViewModel() as EventViewModel?)
                                    ?.post(false, SwitchNavBottomEvent::class.java.name, event)
                                requireActivity().finish()
                            }
                        }
                    }
                } else {
                    hideEmptyState()
                    adapter.setItems(newsModels)
                    if (needScrollToTop) {
                        try {
                            binding?.list?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.getReadVideoNewList()
    }

    override fun onEmpty() {

    }

    override fun onRefresh() {
        loadData()
    }

}
