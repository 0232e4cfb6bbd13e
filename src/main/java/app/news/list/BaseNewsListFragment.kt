/*
 * Base fragment for news feed lists. It inflates a NewsListBinding, builds a NewsFeedAdapter whose
 * click callback sends each tap to a detail, comment, subject, election or menu screen, and
 * switches the screen between loading, error and content states. Subclasses supply loadData,
 * refreshData, onRetry and initEvents; loadData runs on the first onResume only. Event-bus
 * handlers update the shown list through action classes launched in the view lifecycle's coroutine
 * scope, so events that arrive while no view exists are dropped.
 */
package app.news.list

import app.news.list.NewsFeedTrackEvent as ClickType
import app.bus.on
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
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
import com.telrenia.android.localnews.ui.localization.LocalizationContentTagNewsFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import app.ui.binding.NewsListBinding
import app.decoration.DividerDecoration
import app.newsdetail.NewsDetailLauncher
import app.ui.dialog.FavorNewsMenuDialog
import election.ElectionFaction
import app.city.LoadMoreScrollListener
import app.city.NewsFeedAdapter
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.dpToPx
import app.util.loadFail
import app.util.setThrottledClickListener as throttleClick
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2

abstract class BaseNewsListFragment(val from: String = "NewsList") : BaseFragment<ViewBinding>() {

    /**
     * The JvmName renames keep this property's accessors from clashing on the JVM with the open
     * getSourceTag() declared below, which would otherwise have the same signature.
     */
    @get:JvmName("sourceTagValue") @set:JvmName("assignSourceTag")
    var sourceTag: String = from

    /**
     * Defaults to sourceTag, which starts as the constructor's from value; it becomes the first
     * argument of every LoadParamBean built when a news item is opened.
     */
    open fun getSourceTag(): String = sourceTag

    /** The list's paging cursor; a subclass returns its view model's token. */
    open fun getCursor(): String = ""

    /** The same paging cursor under the schedule list's name. */
    open fun getPageToken(): String = getCursor()

    /** The news type of the list's news (set by a subclass in setupList). */
    var newsType: String = ""

    /**
     * Passed as the eventType when a news detail is opened; null is sent as an empty string.
     */
    var fromSource: String? = null

    /**
     * Each view getter casts the binding and yields null if it is not a NewsListBinding, so every
     * use goes through a safe call.
     */
    val newsList
        get() = (binding as? NewsListBinding)?.newsList
    val actionTop
        get() = (binding as? NewsListBinding)?.actionTop
    private val swipeRefresh
        get() = (binding as? NewsListBinding)?.swipeRefresh
    private val scrollView
        get() = (binding as? NewsListBinding)?.scroll

    /**
     * Created on the first long press and then reused; its news is replaced before each showing.
     */
    private var favorFragment: FavorNewsMenuDialog? = null

    var adapter: NewsFeedAdapter? = null

    var loadingView: EmptyStateView? = null
    var errorView: EmptyStateView2? = null

    /**
     * Only read in the NetworkChangeEvent handler: when true and the network becomes available, it
     * is cleared and refreshData runs once.
     */
    var pendingNetworkRefresh = false

    /**
     * Handed to the scroll listener when that listener is built, so assigning a new lambda after
     * scrollListener is first read does not reach the listener.
     */
    var retryAction: () -> Unit = {
        onRetry()
    }


    /**
     * Built on first access with whatever actionTop is at that moment; setupList reaches it inside
     * newsList?.run, so the binding exists by then.
     */
    val scrollListener: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener(from, retryAction, actionTop).apply {
            reset()
        }
    }


    override fun initViews() = setupList()

    override fun initListeners() = registerEvents()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /** Runs once the list is set up and its events registered; subclasses add to it. */
    open fun init() {}

    open fun setupList() {
        // The first lambda routes item clicks by event type; the second only handles image loads
        // that fall back to a cached image.
        adapter = NewsFeedAdapter(requireContext(), { view, data, type ->
            when(type) {
                ClickType.CLICK_NEW, ClickType.DETAIL_CLICK_NEWS -> {
                    val news = data as News
                    // A news id of 0 is not opened as an article; it opens the hot news screen
                    // with the "ForYou" source.
                    if (news.newsId == 0L) {
                        HotNewsActivity
                            .launch(requireActivity(), "ForYou")
                    }
                    else {
                        // The item is marked read before opening; pushGroup 4 opens the
                        // most-discussed screen, any other value opens the regular news detail.
                        news.isRead = 1
                        val loadParam = LoadParamBean(getSourceTag(), 0, 0L)
                        if (news.pushGroup == 4) {
                            NewsDetailLauncher.openMostDiscussedApp(requireActivity(),news,loadParam)
                        }
                        else {
                            NewsDetailLauncher.openNews(requireActivity(), news, newsInputBean = loadParam, eventType = fromSource ?: "")
                        }
                    }
                }

                ClickType.LONG_CLICK_MENU -> {
                    if (data is News) {
                        // The dialog is created once; later long presses reuse it with the newly
                        // pressed news.
                        if (favorFragment == null) {
                            favorFragment = FavorNewsMenuDialog()
                        }
                        favorFragment?.news = data
                        activity?.let { favorFragment?.showDefault(it.supportFragmentManager) }
                    }
                }

                ClickType.CLICK_USER_CONTENT_SUBJECT -> {
                    if (data is SubjectResp) {
                        SubjectNewsActivity.LAUNCHER.start(requireActivity(), data.subjectId, data.subjectName)
                    }
                }

                ClickType.CLICK_NEW_LIST_COMMENT -> {
                    if (data is News) {
                        CommentListActivity.Launcher
                            .start(requireActivity(), data.objType, data.newsId, !data.isNewsDiscuss())
                    }
                }
                ClickType.CLICK_NEW_HOT_COMMENT -> {
                    // The item is marked read whether or not the screen opens, which happens only
                    // when the host activity is MainActivity.
                    data as News
                    data.isRead = 1 // 点击查看直接变已读
                    if (activity is MainActivity) {
                        val loadParam = LoadParamBean(getSourceTag(), 0, 0L)
                        NewsDetailLauncher.openMostDiscussedApp(requireActivity(), data, newsInputBean = loadParam)
                    }
                }

                ClickType.CLICK_ELECTION_DISCUSS_FACTION -> {
                    // Data that is not an ElectionFaction returns from the lambda without doing
                    // anything.
                    data as? ElectionFaction ?: return@NewsFeedAdapter
                    ElectionDiscussFactionActivity.start(requireActivity(), data)
                }

                else -> {}
            }

        }, { view, data, type ->
            if (type == ClickType.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                // Runs only for a LOAD_CACHE_IMAGE event on a ShapeableImageView bound to a News
                // item, in the fragment's lifecycle scope.
                loadFail(data, view, lifecycleScope)
            }
        }, from = from)

        // The back-to-top button starts hidden and fully transparent.
        actionTop?.run {
            isInvisible = true
            alpha = 0f
        }
        swipeRefresh?.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // The spinner shows at once to cover the first load; a pull to refresh calls
            // refreshData.
            isRefreshing = true
            setOnRefreshListener {
                refreshData()
            }
        }
        newsList?.run {
            animation = null
            // The qualified receiver is needed because a bare adapter here would name the
            // RecyclerView's own adapter property.
            adapter = this@BaseNewsListFragment.adapter
            addOnScrollListener(scrollListener)
            // Localization tabs get no divider decoration; other lists get 6 dp dividers in colour
            // c1_1.
            if (!isLocalizationTab()) {
                addItemDecoration(DividerDecoration(requireContext(), dpToPx(6).toInt(), ContextCompat.getColor(requireContext(), R.color.c1_1)).apply {
                    headerFilter = object : DividerDecoration.DividerCheck {
                        override fun invoke(position: Int): Boolean {
                            // Returns true when the adapter or its list is missing; otherwise the
                            // item at that position decides through checkDrawDivider.
                            val itemData = this@BaseNewsListFragment.adapter?.currentList?.get(position) ?: return true
                            return itemData.checkDrawDivider()
                        }

                    }
                })
            }
        }
    }

    abstract fun initEvents()

    abstract fun refreshData()

    abstract fun onRetry()

    abstract fun loadData()

    /** The page's title (a media's own feed shows none). */
    open fun pageTitle(): String = ""

    open fun registerEvents() {
        // The subclass's initEvents runs first, so its subscriptions are registered before the
        // shared ones below.
        initEvents()
        on<NetworkChangeEvent>(Lifecycle.State.CREATED) {
            if (pendingNetworkRefresh && it.isAvailable) {
                pendingNetworkRefresh = false
                refreshData()
            }
        }
        (binding as? NewsListBinding)?.run {
            // Scrolls straight to the top and hides the button again; any exception is printed
            // rather than thrown.
            actionTop.throttleClick {
                try {
                    Analytics.logEvent("Back_Top_Click", "From", from)
                    newsList.scrollToPosition(0)
                    actionTop.isInvisible = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        on<LikeShareEvent>(Lifecycle.State.CREATED) {
            // Every handler from here down reads the current view lifecycle owner and does nothing
            // if there is no view. Like/share, not-interested, block and delete events use launch,
            // while the reply and comment count events use launchWhenCreated, which waits until
            // that lifecycle is at least CREATED.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { LikeShareUpdateAction(this@BaseNewsListFragment, it) }
        }
        on<AddReplyEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated { AddReplyCountAction(this@BaseNewsListFragment, it) }
        }
        on<AddCommentEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated { AddCommentCountAction(this@BaseNewsListFragment, it) }
        }
        on<DelCommentEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launchWhenCreated { DelCommentCountAction(this@BaseNewsListFragment, it) }
        }
        on<NoInterestedEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { NoInterestedRemoveAction(this@BaseNewsListFragment, it) }
        }
        on<BlockUserEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { BlockUserFilter(this@BaseNewsListFragment, it).filter(it) }
        }
        on<BlockMediaEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { BlockMediaFilter(this@BaseNewsListFragment, it).filter() }
        }
        on<DelUserContentEvent>(Lifecycle.State.CREATED) {
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { RemoveUserContentAction(this@BaseNewsListFragment, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The inherited initialized flag makes the first resume load data; later resumes only call
        // onVisible.
        if (!initialized) {
            loadData()
            initialized = true
        }
        onVisible()
    }

    /**
     * Hides the error view and list and shows the scroll container. The loading view is built on
     * the first call, attached to the binding's content and given the swipe-refresh view's height;
     * later calls only make it visible again.
     */
    open fun showLoading() {
        errorView?.isVisible = false
        newsList?.isVisible = false
        scrollView?.isVisible = true
        if (loadingView != null) {
            loadingView?.isVisible = true
        } else {
            loadingView = EmptyStateView(requireActivity()).apply {
                (this@BaseNewsListFragment.binding as? NewsListBinding)?.let {
                    attachTo(it.content)
                    swipeRefresh?.let { refresh -> layoutParams.height = refresh.height }
                }
            }
        }
    }

    /**
     * The error view is built on first use and attached to the binding's root; its retry listener
     * is set to a WifiSettingsClickListener on every call, then the loading view is hidden.
     */
    fun showError() {

        if (errorView == null) {
            errorView = EmptyStateView2(requireContext()).apply {
                attachTo((this@BaseNewsListFragment.binding as? NewsListBinding)?.root as? ViewGroup)
            }
        }
        scrollView?.isVisible = true
        newsList?.isVisible = false
        errorView?.setRetryListener(WifiSettingsClickListener(this))
        loadingView?.isVisible = false
        errorView?.isVisible = true
    }

    /**
     * Restores the list and hides the loading view, the error view and the scroll container that
     * holds them.
     */
    open fun showContent() {
        errorView?.isVisible = false
        loadingView?.isVisible = false
        scrollView?.isVisible = false
        newsList?.isVisible = true
    }


    /**
     * Called on every resume after the first-load check; the base version does nothing.
     */
    open fun onVisible() {

    }

    /**
     * Final so that every subclass uses NewsListBinding, which the view getters' casts rely on.
     */
    final override fun createBinding(): ViewBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    /**
     * True only for LocalizationContentTagNewsFragment and its subclasses; it turns off the
     * dividers in setupList.
     */
    open fun isLocalizationTab(): Boolean {
        return this is LocalizationContentTagNewsFragment
    }
}
