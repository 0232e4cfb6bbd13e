/*
 * Shows media search results from the view model that this fragment shares with its activity. A
 * new keyword resets paging and starts a load. Each mediaResults emission replaces the list on the
 * first page and appends to it on later pages. Scrolling, a swipe, a retry, or the network coming
 * back while a refresh is pending all load through that same view model. Follow and block events
 * from the event bus update the current list in place. Two overlays are created on the root view
 * only when first needed: a no-network state and a recommendation input for an empty first page.
 */
package app.search

import app.bus.observeEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.city.LoadMoreScrollListener
import app.city.MediaSearchAdapter
import app.decoration.DividerDecoration
import app.network.api2.NetworkChecker
import app.resources.BaseFragment
import app.ui.binding.FragmentSearchListBinding
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.showLoadingMessage
import app.comment2.EmptyStateView2
import app.comment2.SearchEmptyView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_SEARCH
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 媒体搜索结果
 */
class SearchMediasFragment : BaseFragment<FragmentSearchListBinding>() {

    private companion object {
        private const val PAYLOAD_CHANGE_FOLLOW = "changeFollow"
    }

    /**
     * It is scoped to the activity, so the keyword, paging state and results are shared by every
     * fragment of that activity that gets it with activityViewModels.
     */
    val viewModel: SearchViewModel by activityViewModels()

    var searchKey = ""
    private lateinit var mAdapter: MediaSearchAdapter
    private var loadMoreListener: LoadMoreScrollListener? = null
    var loadingView: EmptyStateView2? = null
    /**
     * When true, the next NetworkChangeEvent clears it, and refreshes the list once if the network
     * is available.
     */
    var networkRefreshPending = false
    private var recommendInput: SearchEmptyView? = null


    override fun createBinding() = FragmentSearchListBinding.inflate(layoutInflater)

    override fun initViews() {
        // The callback's third argument is used as an action code. 0 opens the media's home page.
        // 1 sends a follow request with the item's current follow value.
        mAdapter = MediaSearchAdapter(requireContext()) { _, item, position ->
            when (position) {
                0 -> MediaHomeActivity.start(requireActivity(), item.mediaId, false)
                1 -> viewModel.markMediaFollow(item.mediaId, item.follow, FOLLOW_FROM_SEARCH)
            }
        }
        binding?.recyclerView?.run {
            itemAnimator = null
            addItemDecoration(
                DividerDecoration(
                    context = context,
                    dividerHeight = dpToPx(0.5f).toInt(),
                    color = ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    leftInset = dpToPx(16f).toInt()
                }
            )
            adapter = mAdapter
        }

        binding?.swipeRefresh?.run {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener { refreshList() }
        }

        // The listener is built only once per fragment instance, and that same instance is added
        // to each new RecyclerView.
        if (loadMoreListener == null) {
            loadMoreListener = LoadMoreScrollListener("searchMedia", {
                if (!isImageClickThrottled()) {
                    viewModel.loadMoreMedias()
                }
            }, null).apply {
                reset()
            }
        }
        loadMoreListener?.let { binding?.recyclerView?.addOnScrollListener(it) }
        // Requests a page right away, using whatever paging state the view model already holds.
        viewModel.loadMoreMedias()

        viewModel.mediaResults.observe(this) {
            // The spinner stops on every emission, including null or empty ones.
            binding?.swipeRefresh?.isRefreshing = false
            if (!it.isNullOrEmpty()) {
                updateSearchInput(false)
                // On the first page the results replace the list. On later pages they are added to
                // the end.
                if (viewModel.isFirstPage) {
                    mAdapter.submitList(it)
                } else {
                    // submitList gets a new list rather than the current one changed in place. For
                    // example, 20 shown items plus 10 new ones gives a fresh list of 30.
                    val oldList = mAdapter.currentList.toMutableList()
                    oldList.addAll(it)
                    mAdapter.submitList(oldList)
                }
            } else if (viewModel.isFirstPage) {
                updateSearchInput(true)
            }
        }
    }

    override fun initListeners() {
        observeEvent<NetworkChangeEvent>(
            this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event ->
            if (!networkRefreshPending) {
                return@observeEvent
            }
            networkRefreshPending = false
            if (event.isAvailable) {
                refreshList()
            }
        }
        // For each keyword: store it, show the no-network view when offline, copy the keyword into
        // keywordState, then restart from page one.
        viewModel.searchKeyword.observe(this) {
            searchKey = it ?: ""
            showEmptyState(!NetworkChecker.isNetworkAvailable(NewsApplication.INSTANCE.applicationContext))
            viewModel.keywordState.value = it
            refreshList()
        }

        viewModel.loading.observe(this) {
            // Null is ignored. True shows the success message and clears the recommendation input.
            // False shows the failure message.
            if (it != null) {
                if (it) {
                    showLoadingMessage(getString(R.string.App_Common_Action_Success))
                    recommendInput?.setDefaultInput("")
                } else {
                    showLoadingMessage(getString(R.string.App_Common_Action_Fail))
                }
            }
        }
        observeEvent<FollowEvent>(
            this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            // Only the list is copied; the items are the same objects the adapter holds. Setting
            // follow therefore changes the displayed item, and the payload update redraws it.
            val list = mAdapter.currentList.toMutableList()
            var index = -1
            list.forEachIndexed { i, data ->
                if (data != null && it.mediaId == data.mediaId) {
                    data.follow = if (it.isFollow) 1 else 0
                    index = i
                }
            }
            // Only the last matching index gets notified.
            if (index != -1) {
                mAdapter.notifyItemChanged(index, PAYLOAD_CHANGE_FOLLOW)
            }
        }
        observeEvent<BlockMediaEvent>(
            this, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) {
            // This runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                // Rebuilds the list without the blocked media. For example, ids [a, b, a] with a
                // blocked leaves [b].
                val newList = mutableListOf<NewsMedia>()
                mAdapter.currentList.forEach { data ->
                    if (it.mediaId != data.mediaId) {
                        newList.add(data)
                    }
                }
                mAdapter.submitList(newList)
            }
        }
    }

    fun refreshList() {
        binding?.swipeRefresh?.isRefreshing = true
        // Paging goes back to page 1 and assumes more pages exist, so the load starts over from
        // the beginning.
        viewModel.pageNo = 1
        viewModel.hasNextPage = true
        loadMoreListener?.reset()
        viewModel.loadMoreMedias()
    }

    fun showEmptyState(show: Boolean) {
        if (show) {
            // The no-network view is created and attached to the root only once. Its retry
            // listener is set again each time it is shown.
            if (loadingView == null) {
                loadingView = EmptyStateView2(requireContext()).apply {
                    attachTo(binding?.rootView)
                }
            }
            loadingView?.setRetryListener(SearchRetryClickListener(this@SearchMediasFragment))
            loadingView?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            loadingView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun updateSearchInput(show: Boolean) {
        if (show) {
            if (recommendInput == null) {
                recommendInput = SearchEmptyView(requireContext())
                recommendInput?.attachTo(
                    binding?.rootView,
                    submitRecommendListener = RecommendMediaListener(this@SearchMediasFragment)
                )
            }
            // The recommendation input stays hidden while the no-network view is visible, so the
            // two never show together.
            recommendInput?.visibility =
                if (loadingView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } else {
            recommendInput?.visibility = View.GONE
        }
        // The input is refilled with the current keyword even while it is hidden. Nothing happens
        // if the input has not been created yet.
        recommendInput?.setDefaultInput(searchKey)
    }
}
