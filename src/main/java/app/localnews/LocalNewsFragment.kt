/*
 * Shows the local news feed in a swipe-to-refresh list and keeps it in step with app-wide events.
 * Each refresh request queues its argument in pendingRefreshQueue and posts message 1 to
 * mainHandler, whose RefreshQueueCallback handles it. Loaded data arrives through the
 * localNewsLiveData observer. showNewsList then rebuilds the rows: headers, hints, ads, footer and
 * a one-time location prompt. Event-bus subscriptions either request a refresh or launch coroutine
 * jobs that patch rows already shown. While the page is visible, uiHandler sends show events after
 * a 1 s delay, and onPause/onResume start and stop a timer that logs how long the page was
 * visible.
 */
package app.localnews

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.control.AdManager
import ads.control.FeedType
import app.resources.BaseFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.ui.binding.CityListBinding
import app.decoration.DividerDecoration
import app.newsdetail.NewsDetailLauncher
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.city.NewsExposureListener
import app.city.NewsFeedAdapter
import home.NewsViewModel as FollowNewsViewModel
import app.home.jobs.refreshCity
import app.home.jobs.shouldShowMoreCity
import app.home.jobs.topCity
import home.MainLocalFragment
import city.location.CityLocator
import app.util.Analytics
import app.util.DateUtils
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView2
import app.comment2.LocalEmptyView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalNewsFragment : BaseFragment<CityListBinding>() {

    /**
     * Created at most once per fragment instance and started right away. It is added as a scroll
     * listener on each new list view, and trackVisibleItems passes it the visible range on resume.
     */
    var exposureTracker: NewsExposureListener? = null
    /**
     * Built in initViews only when the adapter exists, so it stays null if the adapter was never
     * created.
     */
    var noticeManager: NoticeManager<NewsModel>? = null
    var newsAdapter: NewsFeedAdapter? = null
    var emptyHintView: EmptyStateView2? = null
    var placeholderView: LocalEmptyView? = null
    // Set when the wireless settings were opened from the feed; the next network change refreshes.
    var pendingRefresh = false
    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment is started. Registering later in the view setup would throw.
     */
    var permissionLauncher: ActivityResultLauncher<NewsDetailLauncher.NewsDetailInput>? = null



    /**
     * Holds the city and feed state. Its localNewsLiveData drives showNewsList; location and
     * follow events call refreshCity on it; shouldShowMoreCity and topCity decide which header row
     * and which show event appear.
     */
    val locationState = FollowNewsViewModel()

    /**
     * Each requestRefresh appends its argument here. Pending messages are collapsed into one, so
     * several values can be waiting by the time the handler callback runs.
     */
    val pendingRefreshQueue = LinkedList<Int>()

    val refreshFlag = AtomicBoolean(false)
    /**
     * Uses message code 1 for refresh requests. requestRefresh collapses repeated sends into one
     * pending message, and onDestroy removes it.
     */
    val mainHandler = Handler(Looper.getMainLooper(), RefreshQueueCallback(this))





    /**
     * Kept so updateItemDecoration can remove the previous divider before adding a new one.
     * Without it, dividers would pile up after each browser-mode change.
     */
    var itemDecoration: DividerDecoration? = null


    // Sends the delayed show events while the local news page is visible
    val uiHandler = object : Handler(Looper.getMainLooper()) {
        // Only the two show codes are handled; any other what value is ignored. Both messages are
        // sent 1 s after startLocationNewsTracking and are cancelled by stopLocationNewsTracking,
        // so a page visible for less than a second logs neither.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == MSG_SHOW_LOCATION) {
                Analytics.logEvent("Local_LocationNews_Show")
            } else if (what == MSG_SHOW_TOP) {
                // The State parameter is the admin code of the city current at send time, not at
                // scheduling time.
                Analytics.logEventParam("LocalTop_Show", "State", CityLocator.getCurrentCity().adminCode)
            }
        }
    }


    override fun createBinding(): CityListBinding {
        return CityListBinding.inflate(layoutInflater)
    }

    /**
     * Builds the adapter and list, sets up the exposure tracker, starts the first load with the
     * spinner showing, and binds the data observer to the view lifecycle.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        val context = requireContext()

        val cityName2 = CityLocator.getDisplayCityName2Id()
        newsAdapter = NewsFeedAdapter(
            context,
            ForyouItemClickHandler(this),
            ImageBindLambda(this),
            this,
            "Local"
        ).apply {
            localCityName = CityLocator.getCityName2()
            cityNameId = cityName2
        }

        binding?.run {

            // With no item animator, submitted lists replace rows without change animations.
            list.itemAnimator = null
            list.adapter = newsAdapter
            newsAdapter?.let { adapter ->
                noticeManager = NoticeManager<NewsModel>(this@LocalNewsFragment, adapter, "Local", NoticeCallback(this@LocalNewsFragment))
            }
            updateItemDecoration()
            // The null check keeps a recreated view from starting a second tracker. The existing
            // tracker is still attached to the new list below.
            if (exposureTracker == null) {
                exposureTracker = NewsExposureListener(
                    "localNews",
                    RetryOnNetworkLambda(this@LocalNewsFragment),
                    this.actionTop
                ).apply { start() }

            }
            exposureTracker?.let {
                list.addOnScrollListener(it)
            }

        }

        // The first load starts before the observer is registered. LiveData delivers the latest
        // value on observe, so an early result is not lost.
        requestRefresh(0)

        binding?.swipeRefresh?.isRefreshing = true

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment lives on.
        locationState.localNewsLiveData.observe(viewLifecycleOwner, Observer(NewsDataObserver(this)))

        binding?.run {
            // The back-to-top button starts hidden and fully transparent. The exposure tracker was
            // given this view when it was created.
            actionTop.visibility = View.INVISIBLE
            actionTop.alpha = 0f
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // Pull-to-refresh uses the same queued path as the initial load, with argument 0.
            swipeRefresh.setOnRefreshListener {
                requestRefresh(0)
            }
        }
    }

    /**
     * Every subscription is keyed by the event class name, stays active from CREATED, and runs on
     * Dispatchers.Main.immediate. The handler casts the payload to the expected event type.
     */
    override fun initListeners() {
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as NetworkChangeEvent
            // The flag is cleared on the first network change even if the network is unavailable,
            // so a loss-of-network event uses it up without refreshing.
            if (pendingRefresh) {
                pendingRefresh = false
                if (event.isAvailable) {
                    requestRefresh(0)
                }
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            RefreshHomeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            it as RefreshHomeEvent
            requestRefresh(0)
        }

        binding?.let {
            // Throttled so quick repeated taps do not trigger the action more than once.
            it.actionTop.setThrottledClickListener(ActionTopClickListener(it, this))
            it.actionMap.setThrottledClickListener {
                SafetyMapActivity.launchFromIcon(requireActivity())
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as LocationEvent
            // Only a result code of 0 refreshes; any other location result is ignored.
            if (event.code == 0) {
                // The city state is refreshed before the reload is queued, so the reload sees the
                // new city.
                locationState.refreshCity()
                requestRefresh(0)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            FollowCityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            it as FollowCityEvent
            // Same order as for location results: refresh the city first, then queue the reload.
            locationState.refreshCity()
            requestRefresh(0)
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as LikeShareEvent
            // Launched in the fragment's lifecycleScope, so the job is cancelled when the fragment
            // is destroyed. The same applies to the update jobs below.
            lifecycleScope.launch(block = LikeShareJob(this@LocalNewsFragment, event, null))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as AddCommentEvent
            lifecycleScope.launch(block = AddCommentJob(this@LocalNewsFragment, event, null))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as AddReplyEvent
            lifecycleScope.launch(block = AddReplyCountUpdater(this@LocalNewsFragment, event))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as DelCommentEvent
            lifecycleScope.launch(block = DelCommentUpdateCoroutine(this@LocalNewsFragment, event))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as NoInterestedEvent
            lifecycleScope.launch(block = NoInterestedNewsRemover(this@LocalNewsFragment, event))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as BlockUserEvent
            lifecycleScope.launch(block = BlockUserJob(this@LocalNewsFragment, event, null))
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as BlockMediaEvent
            // The update object is created and invoked directly inside the coroutine with a null
            // argument, rather than passed as the launch block.
            lifecycleScope.launch { BlockMediaUpdate(this@LocalNewsFragment, event).invoke(null) }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            val event = it as DelUserContentEvent
            lifecycleScope.launch {
                DelUserContentUpdate(this@LocalNewsFragment, event).invoke(null)
            }
        }

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent<Any?>(
            this@LocalNewsFragment,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            BadgeInsertHandler(this@LocalNewsFragment)
        )
    }


    /**
     * Returns true only when it inserts the location prompt. That happens when coarse location is
     * not granted, more than one day has passed since install, and the MMKV flag is unset. The
     * flag is then set, so the prompt appears once.
     */
    fun insertLocationItem(data: MutableList<NewsModel>): Boolean {
        var title = NewsApplication.INSTANCE
        var flag =
            ContextCompat.checkSelfPermission(
                title,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        if (!flag && DateUtils.daysSince(DateUtils.installTime()) > 1) {
            // A failed read counts as not yet shown.
            val shown = try {
                MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!shown) {
                // If data is [LocalTopHeaderItem, A, B], j is 0 and the prompt goes to index 1.
                // With no header, j is -1 and the prompt goes to the top.
                val j = data.indexOfFirst { it is NewsModel.LocalTopHeaderItem }
                data.add(j + 1, NewsModel.ForyouLocationItem())
                // If this write fails, the error is swallowed and the prompt can be inserted again
                // on the next build.
                try {
                    MMKV.defaultMMKV()
                        .encode("show_foryou_location_item", true)
                } catch (e: Exception) {
                    e.toString()
                }
                return true
            }
        }
        // The results of these reads are not used
        ContextCompat.checkSelfPermission(
            NewsApplication.INSTANCE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        DateUtils.daysSince(DateUtils.installTime())
        try {
            MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
        } catch (e: Exception) {
            e.toString()
        }
        return false
    }

    /**
     * Swaps the list divider to match the saved browser mode. Half mode gives a 1 dp divider inset
     * 16 dp on both sides; any other mode gives a 6 dp divider with no inset. Each row's
     * checkDrawDivider decides whether its divider is drawn.
     */
    fun updateItemDecoration() {
        itemDecoration?.let { decoration ->
            binding?.list?.removeItemDecoration(decoration)
        }
        // A missing key or a failed read falls back to MODE_HALF.
        val f = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // The pixel size is truncated by toInt. For example, 1 dp at a density of 2.75 gives 2.75
        // px, which becomes 2.
        val dividerHeight = (if (f == BrowserModeActivity.MODE_HALF) 1.dpToPx() else 6.dpToPx()).toInt()
        val k =
            ContextCompat.getColor(
                requireContext(),
                R.color.c3
            )

        itemDecoration = DividerDecoration(requireContext(), dividerHeight, k)
            .apply {
                if (f == BrowserModeActivity.MODE_HALF) {
                    this.marginStart = (16f.dpToPx()).toInt()
                    this.marginEnd = (16f.dpToPx()).toInt()
                }
                // When the adapter or its list is missing, the divider is drawn by default.
                dividerCheck = object : DividerDecoration.DividerCheck {
                    override fun shouldDrawDivider(position: Int): Boolean =
                    newsAdapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }
            }.also { divider ->
                binding?.list?.addItemDecoration(divider)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionLauncher = registerForActivityResult(NewsDetailLauncher.NewsDetailContract()) {

        }
    }

    /**
     * Removing message 1 stops a queued refresh from running after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        newsAdapter?.release()
        mainHandler.removeMessages(1)
    }

    /**
     * Marks rows as not visible and ends the visibility timer, which may log a duration.
     */
    override fun onPause() {
        super.onPause()
        newsAdapter?.isVisibleToUser = false
        stopLocationNewsTracking()
    }

    /**
     * The full rebind lets rows react to isVisibleToUser. Tracking resumes only if the main screen
     * is showing MainLocalFragment on tab 0.
     */
    override fun onResume() {
        super.onResume()

        newsAdapter?.run {
            isVisibleToUser = true
            notifyDataSetChanged()
        }
        if (MainActivity.currentFragmentName == MainLocalFragment::class.java.name) {
            if (MainLocalFragment.currentTab == 0) {
                startLocationNewsTracking()
            }
        }
    }


    /**
     * Builds the list handed to the adapter. An optional more-city hint goes first, counted in
     * headerCount. The notification hint is added to data, and data and the ads are merged in
     * through AdManager. The shared footer is appended, then the one-time location prompt may be
     * inserted.
     */
    fun showNewsList(data: MutableList<NewsModel>) {
        emptyHintView?.isVisible = false
        binding?.list?.isVisible = true
        placeholderView?.isVisible = false
        // Ref holders are mutable boxes, so ScrollToTopRunnable2 reads the current values when it
        // runs after the submit.
        val callbackFlag = Ref.BooleanRef()
        val headerCount = Ref.IntRef()
        val arrayList = ArrayList<NewsModel>().apply {
            if (locationState.shouldShowMoreCity()) {
                this.add(
                    0, NewsModel.LocalHintMoreCityItem("more city")
                )
                headerCount.element++
            }
        }

        val context = getContext()
        val notificationsDisabled = if (context != null) {
            !(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            false
        }
        // The hint is added only when notifications are off, data is not empty, and no hint is
        // present yet. For example, [Header, A] becomes [Header, Hint, A]; with no header it goes
        // to index 0.
        if (notificationsDisabled && data.isNotEmpty() && data.none { it is NewsModel.HintNoticeItem }) {
            val newsIndex = data.indexOfFirst { it is NewsModel.LocalTopHeaderItem }
            data.add(newsIndex + 1, NewsModel.HintNoticeItem("notice"))
        }

        // This is the number of header rows already placed, either 0 or 1, and is passed along
        // with the merge.
        val localNewsSize = arrayList.size
        AdManager.insertAdsByEnum(arrayList, data, localNewsSize, FeedType.LOCAL)

        // Captures hasNoNetwork as it is at this moment for the scroll callback.
        val noNetworkFlag = Ref.BooleanRef()
        if (hasNoNetwork) {
            noNetworkFlag.element = true
        }
        // The same footer instance is reused on every build, and its desc is reset each time.
        footerItem.desc = "local_expand_no_network"

        arrayList.add(footerItem)

        // The insert looks for the top header in the merged list, after the footer has been added.
        // Its return value is not used here.
        this.insertLocationItem(arrayList)
        newsAdapter?.submitList(arrayList, ScrollToTopRunnable2(noNetworkFlag, this, callbackFlag, headerCount))
    }


    /**
     * Cancels any pending show events, logs the visible time if it is over 1 s, and resets the
     * start time. Started at t and stopped at t+800 ms, nothing is logged; stopped at t+5000 ms,
     * 5000 is logged.
     */
    fun stopLocationNewsTracking() {
        if (uiHandler.hasMessages(MSG_SHOW_LOCATION)) {
            uiHandler.removeMessages(MSG_SHOW_LOCATION)
        }
        if (uiHandler.hasMessages(MSG_SHOW_TOP)) {
            uiHandler.removeMessages(MSG_SHOW_TOP)
        }

        if (locationStartTime != 0L) {
            val duration = System.currentTimeMillis() - locationStartTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent(
                    "Local_LocationNews_Time",
                    duration
                )
            }
        }
        // The reset to 0 means a second stop without a start logs nothing.
        locationStartTime = 0L
    }


    /**
     * Schedules each show event only if one is not already pending, so repeated resumes do not
     * stack them. The top event is scheduled only when a top city exists.
     */
    fun startLocationNewsTracking() {
        if (!uiHandler.hasMessages(MSG_SHOW_LOCATION)) {
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_LOCATION, 1000L)
        }
        if (!uiHandler.hasMessages(MSG_SHOW_TOP) && locationState.topCity != null) {
            uiHandler.sendEmptyMessageDelayed(MSG_SHOW_TOP, 1000L)
        }
        locationStartTime = System.currentTimeMillis()
        // Reports the rows already on screen, since no scroll may follow.
        trackVisibleItems()
    }


    /**
     * Queues the argument, then removes any pending message 1 and sends a fresh one, so a burst of
     * requests wakes the handler once. It also clears the saved new-content flag and resets the
     * saved count to 0; write failures are swallowed.
     */
    fun requestRefresh(i: Int) {
        pendingRefreshQueue.offer(i)

        mainHandler.removeMessages(1)
        mainHandler.sendEmptyMessage(1)
        try {
            MMKV.defaultMMKV()
                .encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode(
                "key_check_local__news_count", 0
            )
        } catch (e: Exception) {
            e.toString()
        }
    }

    /** Drops a row (e.g. the location prompt) from the list shown. */
    fun removeItem(item: Any?, list: List<NewsModel>) = removeItem(this, item, list)

    /**
     * Returns without doing anything if the tracker, the view or a LinearLayoutManager is missing.
     * On an empty list, first and last are RecyclerView.NO_POSITION (-1).
     */
    fun trackVisibleItems() {
        val tracker = exposureTracker ?: return
        val recyclerView = binding?.list ?: return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        tracker.onVisibleRangeChanged(recyclerView, first, last, lm)
    }

    /**
     * Read by showNewsList when it builds the scroll callback.
     */
    var hasNoNetwork: Boolean = false
    /**
     * Zero means no visibility timer is running.
     */
    var locationStartTime = 0L
    /**
     * These codes apply only to uiHandler. mainHandler is a separate Handler, so its message 1
     * never collides with MSG_SHOW_LOCATION.
     */
    val MSG_SHOW_LOCATION = 1
    val MSG_SHOW_TOP = 2

    var footerItem = NewsModel.ExpandItem("local_footer")

    companion object {
        const val DEFAULT_TYPE = 0

        // Posts a new RefreshEndEvent on the event bus under its class name, with false as the
        // first argument.
        @JvmStatic
        fun postRefreshEnd(fragment: LocalNewsFragment) {
            val event = RefreshEndEvent()
            (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }

        // Copies the list, removes the element at the index of the first entry equal to item, and
        // submits the copy, leaving the caller's list unchanged.
        @JvmStatic
        fun removeItem(fragment: LocalNewsFragment, item: Any?, list: List<NewsModel>) {
            val newList = ArrayList<NewsModel>()
            newList.addAll(list)
            val index = list.indexOf(item)
            newList.removeAt(index)
            fragment.newsAdapter?.submitList(newList)
        }
    }




}
