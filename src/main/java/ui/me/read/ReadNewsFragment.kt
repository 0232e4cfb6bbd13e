/*
 * Shows the list of read news for the Me screen, using a view model shared with the host activity.
 * initViews starts the refresh spinner, builds the adapter with click and image-loading handlers,
 * adds a divider and requests the first load. initListeners subscribes to the block-user event and
 * to the view model's two LiveData streams. The readNewsData callback is the single place that
 * ends the spinner and switches between the list and the empty view, which is created once and
 * only toggled afterwards.
 */
package ui.me.read

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.bus.observeEvent
import app.bus.postEvent
import app.callback2.FragmentCallback
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import app.ui.binding.FragmentReadNewsBinding
import app.decoration.DividerDecoration
import app.newsdetail.NewsDetailLauncher
import app.news.list.NewsFeedTrackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.NewsListAdapter2 as NewsAdapter
import app.home.jobs.KindedObserver
import app.util.Analytics
import app.util.dpToPx
import app.util.loadFail
import app.comment2.EmptyStateView

class ReadNewsFragment : BaseFragment<FragmentReadNewsBinding>() {
    /**
     * Because activityViewModels is used, this fragment and its host activity share one
     * ReadNewsViewModel instance.
     */
    val viewModel by activityViewModels<ReadNewsViewModel>()

    var adapter: NewsAdapter?=null
    /**
     * Stays null until the first empty result, then is reused for later empty results.
     */
    var emptyView: EmptyStateView?=null

    override fun createBinding() = FragmentReadNewsBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.let {
            it.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // The spinner is turned off only when the readNewsData callback runs.
            it.refreshLayout.isRefreshing=true

            // The first lambda handles click events and the second handles image loading; any
            // other event is ignored.
            adapter = NewsAdapter(
                requireActivity(),
                { _, item, event ->
                    when (event) {
                        // Only News items open the detail screen or media page; other item types
                        // do nothing on click.
                        NewsFeedTrackEvent.DETAIL_CLICK_NEWS -> {
                            if (item is News) {
                                NewsDetailLauncher.startDetail(
                                    requireActivity(),
                                    item.id,
                                    item.newsId,
                                    10,
                                    null,
                                    "Read"
                                )
                            }
                        }
                        NewsFeedTrackEvent.PROFILE_CLICK -> {
                            if (item is News) {
                                MediaHomeActivity.start(requireActivity(), item.mediaId, false)
                            }
                        }
                        else -> {}
                    }
                },
                { v, item, event ->
                    when (event) {
                        NewsFeedTrackEvent.LOAD_CACHE_IMAGE -> {
                            if (item is News && v is ShapeableImageView) {
                                loadFail(item, v, lifecycleScope)
                            }
                        }
                        else -> {}
                    }
                }
            )
            it.recyclerView.adapter = adapter
            // The sizes are converted from dp and truncated by toInt, so at density 3 the 0.5dp
            // line becomes 1px and each 16dp inset becomes 48px.
            val divider = DividerDecoration(
                requireContext(),
                0.5f.dpToPx().toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            )
            divider.leftInset = 16f.dpToPx().toInt()
            divider.rightInset = 16f.dpToPx().toInt()
            it.recyclerView.addItemDecoration(divider)
        }
        // The result is delivered through readNewsData, which is observed in initListeners.
        viewModel.getReadNewList()
    }

    override fun initListeners() {
        observeEvent<BlockUserEvent>(
            Dispatchers.Main.immediate,
            Lifecycle.State.CREATED,
            false
        ) { event ->
            // Drop the items posted by the blocked user
            adapter?.currentList?.toMutableList()?.filter {
                // Entries that are not SmallNews.Item are always kept.
                if (it is SmallNews.Item) {
                    // Uses the election content's user first, then the post content's user, then
                    // 0L. An item with neither is removed only if event.userId is 0.
                    val userId = it.news.realElectionContent?.userId
                        ?: it.news.realPostContent?.userId
                        ?: 0L
                    userId != event.userId
                } else true
            }?.let {
                adapter?.submitList(it)
            }
        }
        lifecycleScope.launch {
            // Any change on this stream hides the list and reloads it; the emitted value is
            // ignored.
            viewModel.readNewsList.observe(this@ReadNewsFragment, KindedObserver({ _ ->
                binding?.recyclerView?.visibility= View.GONE
                viewModel.getReadNewList()
            }, 2))
        }
        lifecycleScope.launch {
            viewModel.readNewsData.observe(
                this@ReadNewsFragment,
                CallbackObserver<List<News>>({ data ->
                    if (data.isNullOrEmpty()) {
                        if (emptyView == null) {
                            emptyView = EmptyStateView(requireContext())
                            emptyView?.showActionTip(R.string.App_Read_Empty_Action, R.drawable.no_news) {
                                Analytics.logEvent("Me_Read_OthersNews_Click")
                                postEvent(SwitchNavBottomEvent(0))
                                // finish() does not end this block, so MoreNewsEvent is still
                                // posted after it.
                                requireActivity().finish()
                                postEvent(MoreNewsEvent())
                            }
                            emptyView?.attachTo(binding?.root)
                        }
                        emptyView?.visibility = View.VISIBLE
                        binding?.recyclerView?.visibility = View.GONE
                    } else {
                        emptyView?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                        // The second argument is false only for index 0; for example, three news
                        // items map to false, true, true.
                        adapter?.submitList(data.mapIndexed { index, news ->
                            SmallNews.Item(news, index != 0)
                        })
                    }
                    // Runs in both branches, so the spinner stops whether or not there is data.
                    binding?.refreshLayout?.isRefreshing = false
                }, 0)
            )
        }
        // Pull-to-refresh gestures are handed to a FragmentCallback built with this fragment.
        binding?.refreshLayout?.setOnRefreshListener(FragmentCallback(this))
    }
}
