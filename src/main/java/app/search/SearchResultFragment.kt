/*
 * Search-results list that reloads whenever the shared keyword changes and then shows the returned
 * videos, an empty state or an error. The view model is scoped to the hosting activity, so the
 * keyword and results come from the same SearchViewModel instance the activity uses. A keyword
 * change sets searchKey, turns on the refresh spinner and requests videos. The results observer
 * turns the spinner off and renders the list.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.createViewModelLazy
import app.news.list.BaseListFragment
import app.ui.binding.RefreshListBinding2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.network.api2.NetworkChecker
import ui.videodetail.SearchVideoFragment

class SearchResultFragment : BaseListFragment() {

    val viewModel: SearchViewModel by createViewModelLazy(
        SearchViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    var searchKey: String = ""

    override fun subscribeEvents() {
        viewModel.searchKeyword.observe(this) { key ->
            if (!TextUtils.isEmpty(searchKey) || !TextUtils.isEmpty(key)) {
                searchKey = key ?: ""
                (binding as RefreshListBinding2?)?.refreshLayout?.setRefreshing(true)
                viewModel.loadMoreVideos(searchKey, true)
            }
        }

        viewModel.videoResults.observe(this) { data ->
            val isRefresh = (binding as RefreshListBinding2?)?.refreshLayout?.isRefreshing ?: false
            (binding as RefreshListBinding2?)?.refreshLayout?.setRefreshing(false)
            if (data.isNullOrEmpty()) {
                if (NetworkChecker.isNetworkAvailable(requireContext())) {
                    showLoading(NoDataAction)
                } else {
                    showError()
                }
            } else {
                showContent()
                adapter.setItems(data)
                if (isRefresh) {
                    try {
                        (binding as RefreshListBinding2?)?.list?.scrollToPosition(0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.loadMoreVideos(searchKey, true)
    }

    override fun reloadData() {
        viewModel.loadMoreVideos(searchKey, true)
    }

    override fun refreshData() {
        viewModel.loadMoreVideos(searchKey, false)
    }

    override fun onNewsClick(news: News) {
        val context: Context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        // The detail screen receives the view model's current key and the search key, plus the
        // name of SearchVideoFragment under intent_detail_fragment.
        intent.putExtra("intent_token", viewModel.currentVideoKey)
        intent.putExtra("intent_search_key", searchKey)
        intent.putExtra("intent_detail_fragment", SearchVideoFragment::class.java.name)
        context.startActivity(intent)
    }
}
