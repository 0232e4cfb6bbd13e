package app.media.home

import app.news.list.binding.swipeRefresh
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.network.api2.NetworkChecker
import app.news.list.BaseNewsListFragment
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class MediaHomeFragment : BaseNewsListFragment("mediaHome") {
    companion object {
        private const val EX_MEDIA_ID = "ex_media_id"
        private const val EX_MEDIA_TYPE = "ex_media_type"

        fun newInstance(mediaId: Int, mediaType: Int): MediaHomeFragment {
            return MediaHomeFragment().apply {
                arguments = Bundle().apply {
                    putInt(EX_MEDIA_ID, mediaId)
                    putInt(EX_MEDIA_TYPE, mediaType)
                }
            }
        }
    }
    private val viewModel: MediaHomeViewModel by viewModels()
    /**
     * This is 0 when the fragment was not built through newInstance or the key is absent.
     */
    private val mediaId: Int by lazy { arguments?.getInt(EX_MEDIA_ID) ?: 0 }
    private val mediaType: Int by lazy { arguments?.getInt(EX_MEDIA_TYPE) ?: 0 }

    override fun onResume() {
        super.onResume()
        adapter?.showAds = true
    }

    override fun refreshData() {
        // The page is reset before loading so a refresh starts over from the first page.
        viewModel.resetPaging()
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun initEvents() {
        viewModel.news.observe(this) { newsList ->
            val wasRefreshing = binding?.swipeRefresh?.isRefreshing == true
            binding?.swipeRefresh?.isRefreshing = false

            if (newsList.isNullOrEmpty()) {
                when {
                    // An empty result with no network shows the error view; with a network it
                    // shows the empty-news text.
                    !NetworkChecker.isNetworkAvailable(requireContext()) -> showError()
                    else -> {
                        showLoading()
                        (activity as? MediaHomeActivity)?.let { mediaHomeActivity ->
                            loadingView?.apply {
                                showEmptyText(
                                    R.string.App_News_NoneData,
                                    R.drawable.no_news,
                                    0
                                )
                                // Fill the space below the app bar, but at least 300dp
                                binding?.let { binding ->
                                    layoutParams.height = maxOf(
                                        binding.swipeRefresh.height - mediaHomeActivity.binding.appBar.height,
                                        300.dpToPx().toInt()
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                showContent()
                adapter?.submitList(newsList, ScrollToTopRunnable(wasRefreshing, this))
            }
        }
    }

    override fun setupList() {
        super.setupList()
    }

    override fun loadData() {
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun onRetry() {
        viewModel.loadNewsFeed(mediaId, mediaType)
    }

    override fun pageTitle(): String = ""

}
