/*
 * Shows one media source's video news in a refreshable list. Load, refresh and reload each ask the
 * view model for page 1 of the feed for the media id and type from the arguments, and reload first
 * resets paging. The observed list either fills the adapter, scrolling to the top after a
 * pull-to-refresh, or shows an error when offline or an empty-video message when online. Tapping
 * an item opens the video detail screen with the news id, media id and current page token.
 */
package app.media.home

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.network.api2.NetworkChecker
import app.news.list.BaseListFragment
import app.news.list.binding.list
import app.news.list.binding.refreshLayout
import app.util.dpToPx
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import ui.videodetail.VideoMediaHomeDetailFragment

class MediaVideoFragment : BaseListFragment() {
    companion object

    private val viewModel by viewModels<MediaHomeViewModel>()

    /**
     * With no arguments the value is 0, and Bundle.getInt also returns 0 for a missing key.
     */
    private val mediaId: Int by lazy { arguments?.getInt("ex_media_id") ?: 0 }
    private val mediaType: Int by lazy { arguments?.getInt("ex_media_type") ?: 0 }

    override fun initViews() {
        super.initViews()
    }

    override fun onNewsClick(news: News) {
        binding?.let {
            val context = it.root.context
            val newsId = news.newsId
            val mediaId = news.mediaId
            val token = viewModel.pageToken

            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_id", newsId)
            intent.putExtra("intent_token", token)
            intent.putExtra("intent_media_id", mediaId)
            intent.putExtra("intent_detail_fragment", VideoMediaHomeDetailFragment::class.java.getName())
            context.startActivity(intent)
        }
    }

    override fun loadData() {
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun refreshData() {
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun reloadData() {
        viewModel.resetPaging()
        viewModel.loadNewsFeed(mediaId, mediaType, 1)
    }

    override fun subscribeEvents() {
        viewModel.news.observe(this, Observer<List<NewsModel>?> {
            val refreshBinding = binding
            // Whether a pull-to-refresh was running is read before the spinner is cleared, because
            // it later decides whether to scroll back to the top.
            var resetRecyclerView = refreshBinding?.refreshLayout?.isRefreshing ?: false
            refreshBinding?.refreshLayout?.isRefreshing = false
            if (it.isNullOrEmpty()) {
                if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                    showError()
                } else {
                    showLoading(null)

                    val activity = activity
                    // The empty message is sized only inside MediaHomeActivity, whose binding
                    // exposes the app bar.
                    if (activity != null && activity is MediaHomeActivity) {
                        loadingView?.let { emptyView ->
                            emptyView.showEmptyText(R.string.App_Video_NoneData, R.drawable.no_video, 0)
                            binding?.let {
                                // Height is the refresh layout minus the app bar, with a floor of
                                // 300 dp in pixels; e.g. 1600 px minus 400 px gives 1200 px, which
                                // is kept when it is above that floor.
                                emptyView.layoutParams.height = (it.refreshLayout.height - activity.binding.appBar.height).coerceAtLeast(dpToPx(300).toInt())
                            }
                        }
                    }
                }
            } else {
                showContent()
                adapter.setItems(it)
                if (resetRecyclerView) {
                    try {
                        // The scroll is wrapped so that a failure only prints a stack trace and
                        // the list stays as set.
                        binding?.list?.scrollToPosition(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }
}
