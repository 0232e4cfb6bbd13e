/*
 * Shows post search results in a swipe-to-refresh list backed by a NewsAdapter, driven by a
 * SearchViewModel shared with the host activity. A keyword arriving on searchKeyword, a
 * pull-to-refresh, the first onResume or a network-restored event each call resetAndSearch.
 * Results then come back through postResults and are handed to SearchResultsConsumer. Event-bus
 * subscriptions for likes, comments, not-interested marks, blocks and deleted user content patch
 * the shown list through helper update objects. A network event only reloads while waitingNetwork
 * is set.
 */
package app.search

import app.popup.BasePopup
import app.bus.observeEventWithLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import app.ui.binding.NewsListBinding
import app.decoration.DividerDecoration
import app.newsdetail.NewsDetailLauncher
import election.ElectionFaction
import app.news.list.NewsFeedTrackEvent as ClickType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.LoadMoreScrollListener
import app.city.NewsAdapter
import app.util.Analytics
import app.util.dpToPx
import app.util.loadFail
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2

/**
 * from is sent as the "From" parameter of the Back_Top_Click analytics event.
 */
class SearchPostFragment(val from: String = "searchPost") : BaseFragment<NewsListBinding>() {

    var adapter: NewsAdapter? = null

    /**
     * Guards onResume so the initial search runs once per fragment instance, not on every resume.
     */
    private var hasLoaded = false

    var noDataView: EmptyStateView? = null
    var networkErrorView: EmptyStateView2? = null

    /**
     * Built on first access, when initViews adds it to the list.
     */
    private val scrollListener by lazy(LazyNewsSourceCreator(this))

    /**
     * activityViewModels shares one SearchViewModel with the activity and its other fragments, so
     * keyword and results come from the same instance.
     */
    val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Last keyword taken from searchKeyword; refresh, onResume and reloadSearch all search with
     * it.
     */
    var keyword = ""

    /**
     * Defaults to a RetryLoadAction bound to this fragment; being a var, other code can replace
     * it.
     */
    var searchListener: () -> Unit = RetryLoadAction(this)

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initViews() {
        // The first lambda routes item clicks by click type; the second handles image-load
        // callbacks.
        adapter = NewsAdapter(requireContext(), { _, item, clickType ->
            when (clickType) {
                ClickType.CLICK_NEW -> {
                    val typedItem = item as News
                    // An item with newsId 0 opens HotNewsActivity with "ForYou" instead of a
                    // detail page.
                    if (typedItem.newsId == 0L) {
                        HotNewsActivity.launch(requireActivity(), "ForYou")
                    } else {
                        // Marks the item object itself as read before navigating.
                        typedItem.isRead = 1

                        // Items with pushGroup 4 go through openMostDiscussedApp with no load
                        // params; all others use openNews.
                        if (typedItem.pushGroup == 4) {
                            NewsDetailLauncher.openMostDiscussedApp(requireActivity(), typedItem, null)
                        } else {
                            NewsDetailLauncher.openNews(requireActivity(), typedItem)
                        }

                    }

                }

                ClickType.CLICK_COMMENT -> {
                    // Unlike CLICK_NEW's hard cast, a non-News item here just returns from the
                    // lambda.
                    val typedItem = item as? News ?: return@NewsAdapter
                    // The last argument is the negation of isNewsDiscuss().
                    CommentListActivity.start(
                        requireActivity(), typedItem.objType, typedItem.newsId, !typedItem.isNewsDiscuss()
                    )
                }

                ClickType.CLICK_MEDIA_NAME_TAG -> {
                    val news = item as News
                    news.isRead = 1  //设置为已读

                    // Only a MainActivity host opens anything; elsewhere the tap just marks the
                    // item read.
                    if (activity is MainActivity) {
                        // Load params carry the current keywordState value plus zero values.
                        val loadParams = LoadParamBean(viewModel.keywordState.value, 0, 0L)
                        NewsDetailLauncher.openMostDiscussedApp(requireActivity(), news, loadParams)
                    }
                }

                ClickType.CLICK_SUBJECT -> {
                    (item as? SubjectResp)?.let {
                        SubjectNewsActivity.start(requireActivity(), it.subjectId, it.subjectName)
                    }
                }

                ClickType.CLICK_ELECTION_DISCUSS_FACTION -> {
                    (item as? ElectionFaction)?.let {
                        ElectionDiscussFactionActivity.start(requireActivity(), it)
                    }
                }
                else -> {}
            }
        }, { imageView, item, clickType ->
            if (clickType == ClickType.LOAD_CACHE_IMAGE && item is News && imageView is ShapeableImageView) {
                loadFail(item, imageView, lifecycleScope)
            }
        })


        binding?.run {
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.c5
                )
            )

            // The spinner shows as soon as views are built, before any result arrives.
            swipeRefresh.isRefreshing = true
            swipeRefresh.setOnRefreshListener {
                swipeRefresh.isRefreshing = true
                // A pull restarts the search from scratch with the current keyword.
                viewModel.resetAndSearch(keyword)
            }

            newsList.run {
                animation = null
                adapter = this@SearchPostFragment.adapter

                addOnScrollListener(scrollListener)

                // Thin divider with 16dp insets on both sides; dpToPx results are truncated by
                // toInt.
                addItemDecoration(
                    DividerDecoration(
                        context, 0.5f.dpToPx().toInt(),
                        ContextCompat.getColor(
                            requireContext(), R.color.c4
                        )
                    ).apply {
                        leftInset = 16f.dpToPx().toInt()
                        rightInset = 16f.dpToPx().toInt()
                    })
            }
        }
    }

    /**
     * Set outside this file; the network observer acts only while it is true.
     */
    var waitingNetwork = false

    override fun initListeners() {
        observeEventWithLifecycleOwner<NetworkChangeEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            if (waitingNetwork) {
                waitingNetwork = false
                // The flag is cleared before the availability check, so an unavailable event still
                // ends the wait without reloading.
                if (!it.isAvailable) return@observeEventWithLifecycleOwner

                reloadSearch()
            }
        }
        viewModel.searchKeyword.observe(this) {
            // Skips only when both the old and new keywords are empty; clearing a non-empty
            // keyword still triggers a search with "".
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(it)) {
                return@observe
            }
            // A null keyword is stored as an empty string.
            keyword = it ?: ""
            binding?.swipeRefresh?.isRefreshing = true  //重置为加载状态
            viewModel.resetAndSearch(keyword)
        }
        viewModel.postResults.observe(this) { newsState ->
            if (newsState != null) {
                // Results are copied into a new mutable list before being handed to the consumer.
                SearchResultsConsumer(this)(newsState.toMutableList())
            }
        }

        binding?.let { currentBinding ->
            currentBinding.actionTop.setThrottledClickListener {
                // Exceptions from logging or scrolling are caught and printed, so the tap cannot
                // crash the screen.
                try {
                    Analytics.logEvent(
                        "Back_Top_Click", "From", from
                    )
                    currentBinding.newsList.scrollToPosition(0)
                    // The button hides itself after jumping to the top.
                    currentBinding.actionTop.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        observeEventWithLifecycleOwner<LikeShareEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            // The subscription is tied to the fragment, but the work runs in the view lifecycle
            // scope and is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareUpdate(this@SearchPostFragment, it).update()
            }
        }

        observeEventWithLifecycleOwner<AddCommentEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            // launchWhenCreated suspends the update until the view lifecycle is at least CREATED.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                AddCommentUpdate(this@SearchPostFragment, it).update()
            }
        }

        observeEventWithLifecycleOwner<DelCommentEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                DelCommentUpdate(this@SearchPostFragment, it).update()
            }
        }

        observeEventWithLifecycleOwner<NoInterestedEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                NoInterestedUpdate(this@SearchPostFragment, it).update()
            }
        }

        observeEventWithLifecycleOwner<BlockUserEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                // BlockUserUpdate is itself the suspend block; it is cast and launched as a child
                // coroutine, with null as its third argument.
                launch(block = BlockUserUpdate(this@SearchPostFragment, it, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        observeEventWithLifecycleOwner<DelUserContentEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                launch(block = DelUserContentUpdate(this@SearchPostFragment, it, null) as suspend CoroutineScope.() -> Unit)
            }
        }

        observeEventWithLifecycleOwner<DelUserContentEvent>(
            dispatcher = Dispatchers.Main.immediate,
            minActiveState = Lifecycle.State.CREATED,
            isSticky = false
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A second subscription to the same event, so each DelUserContentEvent runs both
                // DelUserContentUpdate and DelUserContentUpdate2.
                DelUserContentUpdate2(this@SearchPostFragment, it).update()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the search only on the first resume, then sets the flag.
        if (!hasLoaded) {
            viewModel.resetAndSearch(keyword)
            hasLoaded = true
        }
    }

    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    fun reloadSearch() {
        // Also called by the network-change observer once connectivity returns.
        viewModel.resetAndSearch(keyword)
    }
}
