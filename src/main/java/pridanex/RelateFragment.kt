/*
 * Shows related news for the news id passed in the hosting activity's intent. Its observer on
 * `PridaNexViewModel.news` ends the pull-to-refresh and chooses between the error, loading or
 * content view. A refresh resets paging before loading, while retry and the base class's
 * `loadData` continue from the current page token.
 */
package pridanex

import app.news.list.binding.swipeRefresh
import app.news.list.binding.newsList
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.decoration.DividerDecoration
import app.network.api2.NetworkChecker
import app.news.list.BaseNewsListFragment
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R

class RelateFragment : BaseNewsListFragment("relate") {

    /**
     * Stays 0 when the intent lacks the extra.
     */
    private var newsId = UNSET.toLong()

    override fun getSourceTag(): String {
        return viewModel.pageToken
    }

    private val viewModel: PridaNexViewModel by viewModels()

    override fun initEvents() {
        viewModel.news.observe(this) { data ->
            val needScrollToTop = binding?.swipeRefresh?.isRefreshing ?: false
            binding?.swipeRefresh?.isRefreshing = false
            if (data.isNullOrEmpty()) {
                // An empty result counts as an error only when offline; otherwise the loading view
                // stays up.
                if (NetworkChecker.isNetworkAvailable(requireContext()).not()) {
                    showError()
                } else {
                    showLoading()
                }
            } else {
                showContent()
                adapter?.submitList(data, ScrollToTopTask(needScrollToTop, this))
            }
        }
    }

    override fun setupList() {
        // With no activity or intent, neither the base list setup nor the divider runs.
        activity?.intent?.apply {
            newsId = getLongExtra("intent_ext_news_id", UNSET.toLong())
            super.setupList()
            binding?.newsList?.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    0.5f.dpToPx().toInt(), ContextCompat.getColor(
                        requireContext(), R.color.c4
                    )
                ).apply {
                    leftInset = 16f.dpToPx().toInt()
                    rightInset = 16f.dpToPx().toInt()
                }
            )
        }
    }

    companion object {
        private const val UNSET = 0
    }

    override fun refreshData() {
        // The reset is needed because `loadNewsFeed` ignores calls after the last page.
        viewModel.resetPaging()
        viewModel.loadNewsFeed(newsId)
    }

    override fun onRetry() {
        viewModel.loadNewsFeed(newsId)
    }

    override fun isLocalizationTab(): Boolean {
        return true
    }

    override fun loadData() {
        viewModel.loadNewsFeed(newsId)
    }
}
