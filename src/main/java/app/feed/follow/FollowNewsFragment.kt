/*
 * Shows the followed-news feed in a swipe-to-refresh RecyclerView and measures how long it stays
 * on screen. News lists come from the activity-scoped FollowNewsViewModel through the newsList
 * observer into showNews, which adds a notification hint card, ads, the followed-media header and
 * a footer before calling adapter.submitList. Every reload request (pull to refresh, app events,
 * network return, the empty state) goes through refreshFeed, which queues a main-thread message so
 * that several requests in one turn cause one reload. initViews must run before showNews, onPause
 * or onDestroy, because it creates the lateinit adapter; resume and pause start and stop the
 * duration timer.
 */
package app.feed.follow

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.comment2.EmptyStateView2
import app.decoration.DividerDecoration
import app.city.FeedScrollListener
import app.city.NewsFeedAdapter
import app.home.jobs.FollowNewsViewModel
import app.resources.BaseFragment
import app.topnews.ui.TopNewsFragment
import app.newsdetail.NewsDetailLauncher
import app.ui.binding.ScrollContainerBinding
import app.ui.binding.SwipeRecyclerBinding
import ads.control.AdManager
import app.util.Analytics
import ads.control.FeedType
import app.util.dp
import app.util.moveToPosition
import app.util.setThrottledClickListener as throttledClick
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.LinkedList

class FollowNewsFragment :
    BaseFragment<SwipeRecyclerBinding>() {
    /**
     * Activity-scoped, so the list and page held here outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    val viewModel: FollowNewsViewModel by activityViewModels()
    lateinit var adapter: NewsFeedAdapter
    var loadingView: EmptyStateView2? = null

    /**
     * Copied into viewModel.page when the view is set up; a refresh resets viewModel.page to 1 on
     * its own.
     */
    var page: Int = 1
    /**
     * Lets only the first list delivered after initViews jump the RecyclerView back to position 0;
     * showNews clears it after one use.
     */
    private var scrollToTopOnLoad: Boolean = false

    private var dividerDecoration: DividerDecoration? = null

    override fun createBinding(): SwipeRecyclerBinding =
        SwipeRecyclerBinding.inflate(layoutInflater)

    override fun initViews() {
        scrollToTopOnLoad = true

        // loadListener asks for the next page, and loadExtraListener restarts the scroll
        // listener's exposure tracking through reportExposure.
        adapter = NewsFeedAdapter(
            onClickLister = FollowClickHandler(this),
            onFailLoadImage = FollowImageLoader(this),
            context = requireContext(),
            loadListener = { loadMore() },
            loadExtraListener = { reportExposure() },
            commonSource = "Home_follow",
            pageSize = 8
        )

        binding?.let { b ->
            val recyclerView = b.recyclerView
            // With no item animator, each submitList is applied at once, without change
            // animations.
            recyclerView.itemAnimator = null

            // The notice manager shares the feed adapter, and its callback only requests a
            // coalesced refresh.
            noticeManager = NoticeManager(this, adapter, "Home_follow") {
                    refreshFeed()
            }

            recyclerView.adapter = adapter

            updateDivider()

            // The listener is a field, so it is created once per fragment and then added to each
            // new RecyclerView when the view is rebuilt.
            if (scrollListener == null) {
                scrollListener = FeedScrollListener("followNews", { loadMore() }, b.cardTop).also { it.start() }
            }
            scrollListener?.let { listener -> recyclerView.addOnScrollListener(listener) }

        }

        // A followed-media item set before the view exists is passed to the view model; without
        // one, the view model is asked to refresh its empty state.
        if (followMediaItem != null) {
            viewModel.followMedia.value = followMediaItem
        } else {
            viewModel.refreshEmpty()
        }
        viewModel.page = page
        binding?.refreshLayout?.isRefreshing = true

        viewModel.newsList.observe(viewLifecycleOwner, Observer { list: List<NewsModel> ->
            showNews(
                list
            )
        })
        viewModel.localNewsPairLiveData.observe(viewLifecycleOwner, Observer(FollowDataObserver(this)))

        binding?.apply {
            // The top button starts hidden and fully transparent; the scroll listener created
            // above is given this view.
            cardTop.visibility = View.INVISIBLE
            cardTop.alpha = 0f
            refreshLayout.isRefreshing = true
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            refreshLayout.setOnRefreshListener { refreshFeed() }
        }

        binding?.let { b ->
            b.cardTop.throttledClick {
                b.recyclerView.scrollToPosition(0)
            }
            b.cardBottom.throttledClick {
                SafetyMapActivity.launchFromIcon(requireActivity())
            }

            // Runs once, when the stub first inflates: it keeps the binding so later code can hide
            // or check the empty view, and commits the child fragment right away so it exists
            // before the next frame.
            b.emptyStub.setOnInflateListener { _, inflated ->
                emptyBinding = ScrollContainerBinding.bind(inflated)
                // The empty state recommends the top news (TopNewsFragment's "home_follow_empty" form) in its frame.
                childFragmentManager.beginTransaction().replace(R.id.frame_container, TopNewsFragment.newInstance("home_follow_empty", false)).commitNowAllowingStateLoss()
            }

            // The emitted value is ignored: any emission after the empty view exists hides it,
            // reloads the feed and resets scrolling to the top.
            viewModel.emptyVisible.observe(viewLifecycleOwner, Observer {
                emptyBinding?.let { empty ->
                    empty.root.visibility = View.GONE
                    refreshFeed()
                    binding?.recyclerView?.scrollToPosition(0)
                    scrollListener?.scrolledDistance = 0
                }
            })
        }

        // These event observers are tied to the fragment's own lifecycle, not the view's, and each
        // one hands its work to a coroutine in lifecycleScope.
        AppViewModelHolder.getEventViewModel()?.observe<LikeShareEvent>(this@FollowNewsFragment, LikeShareEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // like event
            lifecycleScope.launch {
                viewModel.handleLikeShare(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<AddCommentEvent>(this@FollowNewsFragment, AddCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // comment event
            lifecycleScope.launch {
                viewModel.handleAddComment(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<AddReplyEvent>(this@FollowNewsFragment, AddReplyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // reply event
            lifecycleScope.launchWhenCreated {
                viewModel.handleAddReply(it)
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe<DelCommentEvent>(this@FollowNewsFragment, DelCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // del event
            lifecycleScope.launch {
                delCommentUpdate(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<NoInterestedEvent>(this@FollowNewsFragment, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            lifecycleScope.launch {
                noInterestedUpdate(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<BlockMediaEvent>(this@FollowNewsFragment, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // block media
            lifecycleScope.launch {
                blockMediaUpdate(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<MediaTaskOverEvent>(
            this@FollowNewsFragment,
            MediaTaskOverEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            lifecycleScope.launch {
                mediaTaskOverUpdate(it)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<BrowserModeChangeEvent>(
            this@FollowNewsFragment,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate
        ){
            // Rebuilds the divider so that a change of browser mode takes effect in the current
            // list.
            updateDivider()
        }

    }

    override fun initListeners() {
        AppViewModelHolder.getEventViewModel()?.observe<NetworkChangeEvent>(this@FollowNewsFragment, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            // The flag is cleared on any network event, so if the network is reported unavailable,
            // no reload happens even when it comes back later.
            if (needRefresh) {
                needRefresh = false
                if (it.isAvailable) {
                    refreshFeed()
                }
            }
        }

        AppViewModelHolder.getEventViewModel()?.observe<FollowEvent>(this@FollowNewsFragment, FollowEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate) {
            this.toString()
            it.toString()
            // A follow or unfollow anywhere in the app changes what this feed should show, so the
            // whole feed is reloaded.
            refreshFeed()
        }

    }

    var visible = false
    /**
     * Builds the adapter's full list from the view model's list; the order of rows is the
     * followed-media header, then news, hint and ads, then the footer.
     */
    fun showNews(list: List<NewsModel>) {

        val all: MutableList<NewsModel> = java.util.ArrayList()
        var items: List<NewsModel> = list
        val context = context
        if (context != null) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.areNotificationsEnabled()) { // 通知未授权时，在指定位置插入1个引导授权卡片
                // With news a, b, c the result is a, hint, b, c; a one-item list gets the hint
                // appended after it; an empty list gets no hint.
                if(list.isNotEmpty()){
                    items = list.toMutableList().apply { add(1, NewsModel.HintNoticeItem("notice")) }
                }
            }
        }

        // all is still empty here, so AdManager writes into it, starting at index 0, whatever rows
        // it builds from items.
        AdManager.insertAdsByEnum(all, items, all.size, FeedType.FOLLOW)

        // The followed-media item, when set, is placed first, ahead of the ads and news.
        followMediaItem?.let {
            all.add(0, it)
        }

        // The same footer instance always ends the list.
        all.add(footerItem)
        // 更改数据
        adapter.submitList(all)

        // moveToPosition runs after submitList, so the jump happens only for the first list after
        // setup.
        if (scrollToTopOnLoad) {
            binding?.recyclerView?.moveToPosition(0)
            scrollToTopOnLoad = false
        }
    }

    private var footerItem: NewsModel.ExpandItem = NewsModel.ExpandItem("follow_footer")
    /**
     * Holds refresh requests not yet handled; RefreshCallback only checks whether it is empty and
     * then clears it, so the stored values are never read.
     */
    private val pendingEvents = LinkedList<Int>()
    /* *********************************** duration ************************************************ */
    var resumeTime: Long = 0L
    /**
     * Guards the duration report and timer stop in onPause.
     */
    private var trackingEnabled = true

    var noticeManager: NoticeManager<NewsModel>? = null

    /**
     * Safe to call again: the previous decoration is removed first, so decorations never stack on
     * the RecyclerView.
     */
    fun updateDivider(){
        dividerDecoration?.let {
            binding?.recyclerView?.removeItemDecoration(it)
        }
        // If reading the stored mode throws, MODE_HALF is used, the same as when no value is
        // stored.
        val browerMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF) //默认浏览模式
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // MODE_HALF gives a 1dp divider; any other mode gives 6dp.
        val dh: Float = if(browerMode == BrowserModeActivity.MODE_HALF) {
            dp(1)
        } else {
            dp(6)
        }
        val decoration =
            DividerDecoration(
                requireContext(),
                dh.toInt(),
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c3
                )
            )
        if(browerMode ==1) {
            // 常规模式左右各留16dp边距
            decoration.apply {
                leftInset = dp(16f).toInt()
                rightInset = dp(16f).toInt()
            }
        }

        // For each position, the item itself decides whether a divider is drawn; a null entry gets
        // a divider.
        decoration.headerFilter = object : DividerDecoration.DividerCheck{
            override fun invoke(position: Int): Boolean {
                return adapter.currentList[position]?.checkDrawDivider() ?: true
            }
        }
        dividerDecoration = decoration
        binding?.recyclerView?.addItemDecoration(decoration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started; the result callback does nothing.
        activityResultLauncher = registerForActivityResult(NewsDetailLauncher.NewsDetailContract()) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released with the fragment, not with its view, in line with the adapter
        // being created per initViews.
        adapter.release()
    }

    override fun onPause() {
        super.onPause()
        // Reports the visible time since resumeTime, then stops the one-second exposure timer.
        if (trackingEnabled) {
            reportDuration()
            stopDurationTimer()
        }
        visible = false

        adapter.pageVisible = false
    }

    override fun onResume() {
        super.onResume()

        resumeTime = System.currentTimeMillis()

        adapter.pageVisible = true

        // Every row is rebound after pageVisible turns true.
        adapter.notifyDataSetChanged()
        startDurationTimer()

    }

    /**
     * Hides the loading and empty views and shows the RecyclerView before handing the list to
     * showNews.
     */
    fun showList(list: List<NewsModel>) {
        loadingView?.let {
            it.visibility = View.GONE
        }
        binding?.recyclerView?.visibility = View.VISIBLE
        emptyBinding?.apply {
            emptyBinding?.root?.visibility = View.GONE
        }
        showNews(list)
    }

    /**
     * The callback keeps only a weak reference, so a queued refresh message does not hold the
     * fragment in memory; if the fragment is gone, the message is dropped.
     */
    private fun handler(): Handler {
        return Handler(Looper.getMainLooper(), RefreshCallback(this))
    }

    private val refreshHandler = handler()
    /**
     * Fires once, one second after startDurationTimer, unless stopDurationTimer removes it first.
     */
    private val durationHandler: Handler = DurationTimeoutHandler(this)
    private var exposureStartTime: Long = 0

    var activityResultLauncher: ActivityResultLauncher<NewsDetailLauncher.NewsDetailInput>? =
        null

    fun stopDurationTimer() {
        if (durationHandler.hasMessages(durationWhat)) {
            durationHandler.removeMessages(durationWhat)
        }
        // Resumed at t and paused at t+800 ms: the message is removed and no time is reported.
        // Paused at t+2500 ms: Home_Follow_Show has already fired, and 2500 ms is reported.
        if (exposureStartTime != 0L) {
            val cost = System.currentTimeMillis() - exposureStartTime
            if (cost > 1000) {
                ModuleDurationTime.Companion.onEvent("Home_Following_Times", cost)
            }
        }
        // Reset so that a second stop without a start reports nothing.
        exposureStartTime = 0
    }

    fun startDurationTimer() {
        // Only one pending message is kept, so calling this twice does not double-count
        // Home_Follow_Show; the start time is still moved to now.
        if (!durationHandler.hasMessages(durationWhat)) {
            durationHandler.sendEmptyMessageDelayed(durationWhat, 1000L)
        }
        exposureStartTime = System.currentTimeMillis()
    }

    private val durationWhat = 1

    private class DurationTimeoutHandler(
        private val homeFollowFragment: FollowNewsFragment
    ) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Handles only the duration message; any other what value is ignored.
            when (msg.what) {
                homeFollowFragment.durationWhat -> {
                    Analytics.track("Home_Follow_Show")

                    // 空态页已展示时同时上报TopNews曝光
                    if(homeFollowFragment.emptyBinding?.root?.isVisible == true){
                        Analytics.track("TopNews_Show",
                            "From", "Following_Topnews")
                    }

                }
            }
        }
    }

    /**
     * Sends the span from the last onResume to now, then tells the scroll listener that the page
     * was left.
     */
    fun reportDuration() {
        Analytics.reportShowTimes(
            resumeTime, System.currentTimeMillis(),
            "Following"
        )
        scrollListener?.onPageLeave("Following")
    }

    private class RefreshCallback
        (homeFollowFragment: FollowNewsFragment) :
        Handler.Callback {
        private val hf: WeakReference<FollowNewsFragment> = WeakReference(homeFollowFragment)

        override fun handleMessage(msg: Message): Boolean {
            val that = hf.get()
            that?.let {
                when (msg.what) {
                    1 -> {
                        // Several refreshFeed calls in one main-loop turn leave a single message;
                        // its first delivery clears the queue, so any later delivery returns here
                        // without reloading.
                        if (that.pendingEvents.isEmpty()) {
                            return true
                        }
                        that.pendingEvents.clear()

                        // A refresh always starts again from the first page before asking the view
                        // model to reload, and the loading view is shown.
                        that.viewModel.page = 1
                        that.viewModel.refresh()
                        that.loadingView?.isVisible = true
                    }

                }
            }
            return true
        }
    }

    private var scrollListener: FeedScrollListener? = null

    var followMediaItem: NewsModel.FollowMediaItem? = null

    var emptyBinding: ScrollContainerBinding? = null

    fun refreshFeed() {
        // Records the request, then replaces any pending message with a new one, so only one
        // reload is queued at a time.
        pendingEvents.offer(1)

        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    /** The names the home screen uses for this tab's jobs. */
    fun refresh() = refreshFeed()

    /**
     * Alias used by the home screen: restarts exposure timing.
     */
    fun startTracking() = startDurationTimer()

    /**
     * Returns the scroll listener; it shares its name with the loadMore function but loads
     * nothing.
     */
    val loadMore get() = scrollListener

    /** Set when a load found no network: the next network-available event reloads the feed. */
    var needRefresh = false

    /** The followed-media row shown in the empty state. */
    var helper: home2.FollowMediaHolder? = null

    /** Loads the next page; [page] holds the key of the page after the last one shown. */
    fun loadMore() = ReloadCacheAction(this)()

    /**
     * Restarts the scroll listener's tracking whenever the adapter's extra-load callback fires.
     */
    fun reportExposure() {
        scrollListener?.start()
    }

    /** Shows a later posted page: each holds all the followed news loaded so far (FollowNewsTask). */
    fun appendNews(list: List<NewsModel>) = showNews(list)

    /** Drops the hint header at the top of the list, if one is there. */
    fun delTopPutState() {
        // Works on a copy and submits a new list, so the adapter compares old and new lists
        // instead of seeing its own list change under it.
        val list = adapter.currentList.toMutableList()
        if (list.isNotEmpty() && list[0] is NewsModel.HintHeadItem) {
            list.removeAt(0)
            adapter.submitList(list)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
