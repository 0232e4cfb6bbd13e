/*
 * Shows the news results of a search screen in a swipe-refreshable list, backed by a
 * SearchViewModel shared with the host activity. Searches start when the keyword LiveData changes,
 * when the list scrolls near its end, or through scheduleRefresh. Results come back through
 * newsLiveData, which switches between the list, a lazily created network error view and a lazily
 * created empty view. Bus events can request a refresh after connectivity returns or drop items
 * from a blocked media source. mAdapter is created in initViews, so it must run before any
 * observer that reads the adapter fires.
 */
package app.search

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.city.LoadMoreScrollListener
import app.city.NewsAdapter
import app.decoration.DividerDecoration
import app.bus.AppViewModelHolder
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.ui.binding.FragmentSearchNewsBinding
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.isRapidTap
import app.util.loadFail
import app.util.setLayoutAnimationType
import app.util.showLoadingMessage
import app.comment2.EmptyStateView2
import app.comment2.RecommendMediaCallback
import app.comment2.SearchEmptyView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList

class SearchNewsFragment : BaseFragment<FragmentSearchNewsBinding>() {
    lateinit var mAdapter: NewsAdapter
    var networkErrorView: EmptyStateView2? = null
    private var emptyView: SearchEmptyView? = null
    var loadMoreListener: LoadMoreScrollListener? = null

    var scrollToTopPending = false
    private var isFirstLoad = true
    var searchKeyword = ""
    var isTagSearch = false
    var isLoading = false

    val viewModel: SearchViewModel by activityViewModels()

    /**
     * Gets one entry per scheduleRefresh call. It is read only through MessageCallback.
     */
    val refreshQueue = LinkedList<Int>()

    /**
     * Runs on the main looper, so refresh messages are handled on the UI thread whichever thread
     * posts them.
     */
    val refreshHandler = Handler(Looper.getMainLooper(), MessageCallback(this))

    override fun initViews() {
        // A missing activity or extra gives 0, which counts as a plain search. Only the value 3
        // turns on tag search.
        val enterFrom = activity?.intent?.getIntExtra("INTENT_KEY_FROM", 0) ?: 0
        val constFrom = if(enterFrom == 3){
            isTagSearch = true
            "Tags_Search"
        }else {
            isTagSearch = false
            "Search"
        }
        mAdapter = NewsAdapter(requireContext(), { _, any, type ->
            if(isRapidTap()) return@NewsAdapter
            when(type){
               NewsFeedTrackEvent.CLICK_NEW -> {
                   val newsModel = any as News
                   // Marks the item read in place before the detail screen opens.
                   newsModel.isRead = 1

                   if(activity is SearchActivity){
                       val hostActivity = requireActivity()
                       val keyword = viewModel.searchKeyword.value
                       // Only open the detail page while a search keyword is present
                       if (!keyword.isNullOrEmpty()) {
                           // Passes constFrom, so the screen shows "Tags_Search" or "Search"
                           // depending on how it was entered.
                           NewsDetailLauncher.startDetail(hostActivity, newsModel.id, newsModel.newsId, 5,
                               keyword, constFrom, newsFrom = "foryou")
                       }
                   }
               }
                else-> {

                }
           }

        }, { view, any, type  ->
            if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE) {
                // Retries the image only when the payload is a News and the view is a
                // ShapeableImageView. Other pairs are ignored.
                if(any is News && view is ShapeableImageView){
                    loadFail(any, view, lifecycleScope)
                }
            }
        })
        binding?.rvList?.apply {
            // Turning off item animations means submitList updates show no change animations.
            itemAnimator = null
            // Adds a divider 0.5dp thick that stops 16dp short of each side.
            addItemDecoration(
                DividerDecoration(
                    context,
                    0.5f.dpToPx().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c4)
                ).apply {
                    leftInset = 16f.dpToPx().toInt()
                    rightInset = 16f.dpToPx().toInt()
                }
            )
            adapter = mAdapter
            // Builds the listener only once, so calling initViews again reuses it and keeps its
            // paging state.
            if (loadMoreListener == null) {
                loadMoreListener =
                    LoadMoreScrollListener("searchNews", {
                        if (!isImageClickThrottled()) {
                            // Passes false where the keyword observer passes true. The call is
                            // skipped while isImageClickThrottled reports a recent call.
                            viewModel.searchPosts(searchKeyword, false, isTagSearch)
                        }
                    }, null).apply {
                        reset()
                    }
            }
            loadMoreListener?.let { addOnScrollListener(it) }
        }

        binding?.swipeRefresh?.apply {
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c5
                )
            )
            setOnRefreshListener { scheduleRefresh() }
        }
    }

    var needRefresh = false

    override fun initListeners() {
        // Clears needRefresh on the first network event after it is set, even if the network is
        // still down. A later event then does nothing until the flag is set again.
        AppViewModelHolder.getEventViewModel()?.observeEvent<NetworkChangeEvent>(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            if (needRefresh) {
                needRefresh = false
                if (it.isAvailable) {
                    scheduleRefresh()
                }
            }
        }

        val eventViewModel = AppViewModelHolder.getEventViewModel()
        if (eventViewModel != null) {
            eventViewModel.observeEvent<BlockMediaEvent>(
                this,
                BlockMediaEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Keep every item except news from the blocked media
                    val list = ArrayList<NewsModel>()
                    // Keeps non-search rows, such as headers, whatever their source. Only
                    // SearchNewsItem rows whose mediaId matches the event are removed.
                    mAdapter.currentList.mapIndexed { _, model ->
                        if (model is NewsModel.SearchNewsItem) {
                            if (event.mediaId != model.news.mediaId) list.add(model) else Unit
                        } else {
                            list.add(model)
                        }
                    }
                    mAdapter.submitList(list)
                }
            }
        }

        viewModel.searchKeyword.observe(this) {
            // Skips the call only when both the stored keyword and the new value are empty. Going
            // from "abc" to "" still runs one search with an empty keyword.
            if (!TextUtils.isEmpty(searchKeyword) || !TextUtils.isEmpty(it)) {
                searchKeyword = it ?: ""
                binding?.swipeRefresh?.isRefreshing = true
                viewModel.searchPosts(searchKeyword, true, isTagSearch)
                if (isFirstLoad) {
                    isFirstLoad = false
                }
            }
        }

        viewModel.loading.observe(this){
            // A null value shows no message.
            if(it == true){
                showLoadingMessage(this.getString(R.string.App_Common_Action_Success))
                // Clears the empty view's input, but only if that view already exists.
                emptyView?.setDefaultInput("")
            }else if(it == false){
                showLoadingMessage(this.getString(R.string.App_Common_Action_Fail))
            }
        }
        viewModel.newsLiveData.observe(this) {
            isLoading = false
            if (it != null) {
                val loadKey = it.loadKey
               // Runs on every emission, so the error view is hidden again once a result arrives
               // with network.
               if(it.noNetWork){
                    updateNetworkErrorView(true)
                }else{
                    updateNetworkErrorView(false)
                }

                if (it.news.isEmpty()) {
                    // When a keyword is set, the previous list stays underneath the empty view.
                    // Only a blank keyword clears the adapter.
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        updateEmptyView(true)
                    } else
                        mAdapter.submitList(arrayListOf())
                } else {
                    updateEmptyView(false)
                    mAdapter.submitList(it.news)
                    // Plays the list layout animation once, on the first non-empty result after
                    // scrollToTopPending is set.
                    if(scrollToTopPending){
                        binding?.let { setLayoutAnimationType(it.rvList, 0) }
                        scrollToTopPending = false
                    }
                }
            }
            // Stops the spinner even for a null emission, so a refresh never stays stuck showing.
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    private fun updateEmptyView(isShow: Boolean) {
        if(isShow){
            if(emptyView == null){
                // Created and attached on first use, then reused. A recommended media choice
                // starts a media search.
                emptyView = SearchEmptyView(requireContext()).apply {
                    attachTo(
                        this@SearchNewsFragment.binding?.root,
                        object : RecommendMediaCallback {
                            override fun onSubmit(recommendMedia: String) {
                                viewModel.searchMedias(recommendMedia)
                            }
                        })
                }
            }
            // The network error view takes priority, so both views are never shown at once.
            emptyView?.visibility = if (networkErrorView?.isVisible == true) View.GONE else View.VISIBLE
        }else{
            emptyView?.visibility = View.GONE
        }
        // Runs in both branches, so a hidden empty view still holds the current keyword.
        emptyView?.setDefaultInput(searchKeyword)
    }

    private fun updateNetworkErrorView(visible: Boolean){
        if (visible) {
            if (networkErrorView == null) {
                networkErrorView = EmptyStateView2(requireContext()).apply {
                    attach(binding?.root)
                }
            }
            // Sets the retry action each time the view is shown, replacing any earlier one.
            networkErrorView?.setOnRetry {
                scheduleRefresh()
            }
            networkErrorView?.visibility = View.VISIBLE
            // Hides the list while the error shows, and the else branch brings it back.
            binding?.rvList?.visibility = View.GONE
        } else {
            networkErrorView?.visibility = View.GONE
            binding?.rvList?.visibility = View.VISIBLE
        }
    }


    fun scheduleRefresh() {
        refreshQueue.offer(1)
        // Removing pending messages first means a burst of calls leaves one message 1 queued,
        // though refreshQueue still gets one entry per call. For example, three fast swipes queue
        // three entries and one message.
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    override fun createBinding(): FragmentSearchNewsBinding {
        return FragmentSearchNewsBinding.inflate(layoutInflater)
    }
}
