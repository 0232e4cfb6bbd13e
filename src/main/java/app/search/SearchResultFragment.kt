package app.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.createViewModelLazy
import app.news.list.BaseListFragment
import app.ui.binding.RefreshListBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.network.api2.NetworkChecker
import ui.videodetail.SearchVideoFragment

class SearchResultFragment : BaseListFragment() {

    val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })
    var searchKey: String = ""

    override fun observeData() {
        viewModel.searchKeyword.observe(this) { key ->
            if (!TextUtils.isEmpty(searchKey) || !TextUtils.isEmpty(key)) {
                searchKey = key ?: ""
                (binding as RefreshListBinding?)?.refreshLayout?.setRefreshing(true)
                viewModel.searchVideos(searchKey, true)
            }
        }

        viewModel.videoResults.observe(this) { data ->
            val isRefresh = (binding as RefreshListBinding?)?.refreshLayout?.v ?: false
            (binding as RefreshListBinding?)?.refreshLayout?.setRefreshing(false)
            if (data.isNullOrEmpty()) {
                if (NetworkChecker.isNetworkAvailable(requireContext())) {
                    showEmpty(NoDataAction)
                } else {
                    showNetworkError()
                }
            } else {
                hideLoading()
                adapter.setItems(data)
                if (isRefresh) {
                    try {
                        (binding as RefreshListBinding?)?.list?.scrollToPosition(0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onRetry() {
        viewModel.searchVideos(searchKey, true)
    }

    override fun onRefreshRequested() {
        viewModel.searchVideos(searchKey, true)
    }

    override fun loadMore() {
        viewModel.searchVideos(searchKey, false)
    }

    override fun onItemClick(news: News) {
        val context: Context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_token", viewModel.currentVideoKey)
        intent.putExtra("intent_search_key", searchKey)
        intent.putExtra("intent_detail_fragment", SearchVideoFragment::class.java.name)
        context.startActivity(intent)
    }
}
