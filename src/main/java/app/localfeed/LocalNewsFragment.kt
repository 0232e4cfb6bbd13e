/*
 * Shows one city's local news feed, backed by a shared view model and a single feed adapter. Every
 * load goes through refreshNews, which queues one request on a main-thread handler; the handler
 * calls loadNews for this city. Results reach renderNewsList through a view-model observer, and
 * renderNewsList builds the final list with a one-time post item, a notification hint and ads.
 * Events from the app-wide event bus are handed to per-event handler objects that update the
 * adapter. Resume and pause start and stop visibility timing, which logs a show event and a
 * duration for this city.
 */
package app.localfeed

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.control.AdManager
import ads.control.FeedType
import app.resources.BaseFragment
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.bus.AppViewModelHolder
import app.decoration.DividerDecoration
import app.ui.binding.FragmentNorLocalNewsBinding
import app.newsdetail.NewsDetailLauncher
import app.city.NewsExposureListener
import app.city.NewsFeedAdapter
import app.home.jobs.loadNews
import androidx.lifecycle.Observer
import home.MainLocalFragment
import home.NewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import city.location.CityLocator
import app.util.Analytics
import app.util.dpToPx
import app.util.setThrottledClickListener as setOnSingleClickListener
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LocalNewsFragment : BaseFragment<FragmentNorLocalNewsBinding>() {

    /**
     * Owns hotWordLiveData, which initViews observes, and is the receiver of every loadNews call
     * this fragment makes.
     */
    val viewModel = NewsViewModel()

    // Set when the network settings are opened from this page; the next network change refreshes it.
    var needsRefresh = false

    /**
     * Pending refresh requests, consumed by [refreshHandler].
     */
    val pendingRefreshQueue = LinkedList<Int>()

    /**
     * Read once from the fragment arguments and empty when the key is missing; it names the city
     * in loads, analytics and cityFlagMap lookups.
     */
    val cityId: String by lazy {
        arguments?.getString("ex_data_key_city_id") ?: ""
    }
    val cityName: String by lazy {
        arguments?.getString("ex_data_key_city_name") ?: ""
    }

    var innerAdapter: NewsFeedAdapter? = null
    // The event handlers read the feed adapter under this name.
    val adapter: NewsFeedAdapter? get() = innerAdapter
    var emptyView: EmptyStateView2? = null
    var errorView: EmptyStateView? = null
    var exposureScrollListener: NewsExposureListener? = null
    var hasPendingRefresh = false
    /**
     * Registered in onCreate, because activity-result registration has to happen before the
     * fragment reaches STARTED.
     */
    var activityResultLauncher: ActivityResultLauncher<NewsDetailLauncher.NewsDetailInput>? = null

    var noticeManager: NoticeManager<NewsModel>? = null
    var dividerDecoration: DividerDecoration? = null

    // Start of the current visible period, 0 when not tracking
    var visibleStartTime = 0L

    /**
     * Posts a RefreshEndEvent on the app-wide event view model, keyed by the event's class name
     * like every subscription in initListeners.
     */
    fun postRefreshEndEvent() {
        val event = RefreshEndEvent()
        AppViewModelHolder.getEventViewModel()?.post(false, RefreshEndEvent::class.java.name, event)
    }

    /**
     * Runs on the main looper and returns true so the message counts as handled. It polls the
     * queued start value, using 0 if the queue is empty, and loads news for this city from that
     * value.
     */
    val refreshHandler = Handler(Looper.getMainLooper()) {
        val from = pendingRefreshQueue.poll() ?: 0
        viewModel.loadNews(cityId, from)
        true
    }

    /**
     * This is the message code for timeHandler only; refreshHandler uses its own literal 1 on a
     * separate handler, so the two never collide.
     */
    val refreshMessageWhat = 1

    /**
     * Fires only if a message posted by startTimeTracking survives for its full delay of 1000 ms.
     * stopTimeTracking removes it, so the show event is logged only when the page stays visible
     * for at least one second.
     */
    val timeHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshMessageWhat) {
                Analytics.logEvent("Local_FollowNews_Show", "City_ID", cityId)
            }
        }
    }

    override fun createBinding() =
        FragmentNorLocalNewsBinding
            .inflate(layoutInflater)

    override fun initViews() {
        // Built before the view setup below, because the list, the NoticeManager and the divider
        // check all read innerAdapter.
        innerAdapter = NewsFeedAdapter(
            requireContext(),
            ItemClickHandler(this),
            ImageLoadHandler(this),
            this,
            "Local"
        )
        innerAdapter?.setSubtitle(cityName)
        innerAdapter?.keyword = cityId

        binding?.let { vb ->
            with(vb) {
                // The item animator is turned off, so item changes are drawn directly with no
                // change animation.
                list.itemAnimator = null
                list.adapter = innerAdapter
                // The callback redraws only the row at the reported position; -1 means no row
                // matches, so nothing is redrawn.
                noticeManager = NoticeManager<NewsModel>(
                    this@LocalNewsFragment,
                    innerAdapter, "Local"
                ) { itemPos, _ ->
                    if (itemPos != -1) {
                        innerAdapter?.notifyItemChanged(itemPos)
                    }
                }
                updateDividerDecoration()
                // The listener is created only once and reused when the view is created again; the
                // current list gets it through addOnScrollListener below. Its callback loads with
                // start value 1, while the first load and swipe-to-refresh use 0.
                if (exposureScrollListener == null) {
                    exposureScrollListener = NewsExposureListener(
                        "followCityNews", { refreshNews(1) }, actionTop
                    ).apply {
                        reset()
                    }
                }
                exposureScrollListener?.let {
                    list.addOnScrollListener(it)
                }
            }
        }
        // The first load starts here, and the spinner is turned on right away to show it is
        // running.
        refreshNews(0)
        binding?.swipeRefresh?.isRefreshing = true
        viewModel.hotWordLiveData.observe(viewLifecycleOwner, Observer(NewsDataObserver(this)))
        binding?.let { viewBinding ->
            with(viewBinding) {
                actionTop.visibility = View.INVISIBLE
                actionTop.alpha = 0f
                swipeRefresh.isRefreshing = true
                swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(requireContext(), R.color.c5)
                )
                swipeRefresh.setOnRefreshListener {
                    refreshNews(0)
                }
            }
        }
    }

    override fun initListeners() {
        // needsRefresh is cleared on the first network change, even when the network is
        // unavailable, so a later change does not reload the page.
        AppViewModelHolder.getEventViewModel()?.observe(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (needsRefresh) {
                needsRefresh = false
                if (event.isAvailable) {
                    refreshNews(0)
                }
            }
        }
        binding?.let {
            it.actionTop.setOnSingleClickListener(BackTopClickListener(it, this))
            it.actionMap.setOnSingleClickListener { _ ->
                SafetyMapActivity.launchFromIcon(requireActivity())
            }
        }
        // Each event type is observed by its class name from the CREATED state on the immediate
        // main dispatcher. Most are passed to a handler object that runs in lifecycleScope and
        // changes the adapter for this fragment.
        AppViewModelHolder.getEventViewModel()?.observe(
            this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                LikeShareHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        // Comment and reply events use launchWhenCreated, which holds the handler until the
        // lifecycle is at least CREATED. The other handlers use plain launch.
        AppViewModelHolder.getEventViewModel()?.observe(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            lifecycleScope.launchWhenCreated {
                AddCommentHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: AddReplyEvent ->
            lifecycleScope.launchWhenCreated {
                AddReplyHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            lifecycleScope.launchWhenCreated {
                DelCommentHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                NoInterestedHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        // A browser mode change only rebuilds the divider, because divider size and inset depend
        // on that mode.
        AppViewModelHolder.getEventViewModel()?.observe(
            this, BrowserModeChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { _: BrowserModeChangeEvent ->
            updateDividerDecoration()
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: BlockUserEvent ->
            lifecycleScope.launch {
                BlockUserHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                blockMediaHandler(
                    this@LocalNewsFragment,
                    event
                )
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                DelUserContentHandler(
                    this@LocalNewsFragment,
                    event
                ).handle()
            }
        }
    }

    /**
     * The old decoration is removed first; without that, each call from initViews or a browser
     * mode change would stack another divider on the list.
     */
    fun updateDividerDecoration() {
        dividerDecoration?.let {
            binding?.list?.removeItemDecoration(it)
        }
        // If reading the stored mode throws, MODE_HALF is used, the same value the read falls back
        // to when the key is missing.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // In half mode the divider is 1 dp tall and inset 16 dp on each side. In any other mode it
        // is 6 dp tall and spans the full width.
        val dividerSize = if (browserMode == BrowserModeActivity.MODE_HALF) dpToPx(1).toInt() else dpToPx(6).toInt()
        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c3)
        dividerDecoration = DividerDecoration(
            context = requireContext(), dividerHeight = dividerSize, color = dividerColor
        ).apply {
            if (browserMode == BrowserModeActivity.MODE_HALF) {
                paddingLeft = dpToPx(16f).toInt()
                paddingRight = dpToPx(16f).toInt()
            }
            dividerCheck = object : DividerDecoration.DividerCheck {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // Each item decides whether it gets a divider. A divider is still drawn when
                    // there is no adapter or list.
                    return innerAdapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }
            }
        }
        binding?.list?.addItemDecoration(dividerDecoration!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher = registerForActivityResult(NewsDetailLauncher.NewsDetailContract()) {
        }
    }

    /**
     * Removing the queued refresh message stops loadNews from running for this fragment after it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        innerAdapter?.release()
        refreshHandler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume switch the adapter's page-visible flag, and visibility timing stops
        // and starts with them.
        innerAdapter?.isPageVisible = false
        stopTimeTracking()
    }

    override fun onResume() {
        super.onResume()
        innerAdapter?.isPageVisible = true
        // Every row is redrawn so rows bound while the page was hidden pick up the new visible
        // flag.
        innerAdapter?.notifyDataSetChanged()
        if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
            // Tab 0 maps to the located city's service id, and tab n maps to followedCities[n-1].
            // For example, tab 2 gives followedCities[1].id, and an index out of range gives null.
            // Timing starts only when the selected tab is this fragment's city.
            val currentTabId = MainLocalFragment
                .currentTab
                .let {
                    if (it == 0)
                        CityLocator.getCurrentCity().serviceCityId
                    else
                        MainLocalFragment.followedCities.getOrNull(it - 1)?.id
                }
            if (currentTabId == cityId) {
                startTimeTracking()
            }
        }
    }

    fun renderNewsList(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        // Only adDataList is handed to the adapter, so newsItemList reaches the screen only
        // through the insertAdsByEnum call below.
        val adDataList = ArrayList<NewsModel>().toMutableList()
        var postInsertedAtTop = false
        val pair = cityFlagMap[cityId]
        // compareAndSet lets each flag insert its post item only once. The first render that flips
        // it from false to true puts the paired News at index 0 and later scrolls to the top.
        // Later renders skip it until the flag is false again.
        if (pair != null && pair.first.compareAndSet(false, true)) {
            adDataList.add(0, NewsModel.NorPostItem(pair.second))
            postInsertedAtTop = true
        }
        val noticeDisabled = context?.let {
            !(it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
        } ?: false
        val newsItemList = ArrayList<NewsModel>(list)
        // The hint goes after the first news item. The empty check matters because add(1, ...) on
        // an empty list throws IndexOutOfBoundsException.
        if (noticeDisabled && list.isNotEmpty()) {
            newsItemList.add(1, NewsModel.HintNoticeItem("notice"))
        }

        // The start offset is the current size of adDataList: 1 when a post item was inserted and
        // 0 otherwise.
        AdManager.insertAdsByEnum(adDataList, newsItemList, adDataList.size, FeedType.LOCAL)

        // hasPendingRefresh is copied here, so the submit callback uses the value from this render
        // even if the field changes before the diff finishes.
        var pendingRefresh = false
        if (hasPendingRefresh) {
            pendingRefresh = true
        }
        // The callback runs after the new list is committed, so scrolling to position 0 lands on
        // the new first item.
        innerAdapter?.submitList(adDataList) {
            if (pendingRefresh || postInsertedAtTop) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    /**
     * A pending show message is dropped, and a duration is reported only when timing was running
     * and lasted over 1000 ms. For example, visible for 2500 ms logs both the show event and 2500.
     * Visible for 800 ms logs neither.
     */
    fun stopTimeTracking() {
        if (timeHandler.hasMessages(refreshMessageWhat)) {
            timeHandler.removeMessages(refreshMessageWhat)
        }
        if (visibleStartTime != 0L) {
            val cost = System.currentTimeMillis() - visibleStartTime
            if (cost > 1000L) {
                ModuleDurationTime.onEvent("Local_FollowNews_Time", cost, cityId)
            }
        }
        visibleStartTime = 0L
    }

    /**
     * The start time is reset on every call, but a show message already pending is kept rather
     * than posted again.
     */
    fun startTimeTracking() {
        if (!timeHandler.hasMessages(refreshMessageWhat)) {
            timeHandler.sendEmptyMessageDelayed(refreshMessageWhat, 1000L)
        }
        visibleStartTime = System.currentTimeMillis()
    }

    /**
     * Clearing the queue and removing the queued message merges calls made close together into one
     * load with the latest start value. For example, refreshNews(1) followed by refreshNews(0)
     * before the handler runs loads only from 0.
     */
    fun refreshNews(from: Int) {
        this.pendingRefreshQueue.clear()
        this.pendingRefreshQueue.offer(from)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
        // Each stored flag is reset in its own try block, so a failure writing one still lets the
        // other be written.
        try {
            MMKV.defaultMMKV().encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    companion object {

        /**
         * Shared by every instance and keyed by city id. Each entry pairs a flag with the News to
         * show once at the top of that city's feed.
         */
        @JvmField
        val cityFlagMap = HashMap<String, Pair<AtomicBoolean, News>>()
    }
}

// The feed adapter's page-visible flag, switched on resume/pause.
internal var NewsFeedAdapter.isPageVisible: Boolean
    get() = pageVisible
    set(value) { pageVisible = value }
