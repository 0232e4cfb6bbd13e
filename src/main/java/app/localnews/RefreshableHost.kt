/*
 * Shows the For-you news feed in a swipe-to-refresh list. initViews sets up the feed adapter, the
 * notice manager and the scroll exposure listener, starts the first load with loadNews(0), and
 * observes the view model's newsLiveData through NewsLiveDataHandler. Swipe, the top button,
 * location and network events and retry all request a refresh through refreshNews, which queues an
 * entry and posts message 1 to refreshHandler for ForyouRefreshCallback. Event-bus observers set
 * up in initListeners patch the adapter's current list for follows, likes, comments, blocks and
 * not-interested actions. Show time runs from onResume to onPause and is reported together with
 * item exposure.
 */
package app.localnews

import app.home.jobs.newsLiveData
import app.home.jobs.topHeaderItem
import app.home.jobs.headerMedias
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentForyouNewsBinding
import app.comment2.LocalEmptyView
import app.comment2.EmptyStateView2
import app.bus.AppViewModelHolder
import app.city.NewsExposureListener
import app.city.NewsFeedAdapter
import app.decoration.DividerDecoration
import home.NewsViewModel as FollowNewsViewModel
import app.localization.LocalizationContentTagHelper
import app.resources.BaseFragment
import app.util.Analytics
import app.util.dpToPx
import app.util.setThrottledClickListener
import hotkey.NewsHotKeyRepository
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopDailyTrendsEmptyEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopNewsEmpty
import com.telrenia.android.localnews.core.eventbus.ForyouTopTimeTrendsEmptyEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopTrendsEmptyEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All view access goes through binding?, so it does nothing while binding is null; list,
 * swipeRefresh, actionTop and actionMap are the binding's views used here.
 */
class RefreshableHost : BaseFragment<FragmentForyouNewsBinding>() {

    /**
     * Set true in initViews and false in onPause; submitNews reads it at call time to decide
     * whether the first commit re-checks exposure.
     */
    var isShown = false

    /**
     * Start of the current show-time span: written in onResume and used by reportExposure as the
     * span's start.
     */
    var resumeTimeMillis = 0L

    /**
     * Gates the exposure report in onPause; it is carried through onSaveInstanceState under the
     * exposure_current_show_fragment key.
     */
    var exposureShowFragment = false

    // True from the start of a refresh until its news arrive; the refresh callback waits meanwhile.
    var resumed = false

    /**
     * Built in initViews around the same adapter and a RefreshAction for this page.
     */
    var noticeManager: NoticeManager<NewsModel>? = null

    /**
     * The decoration currently attached to the list; updateDivider removes it before building a
     * replacement.
     */
    var dividerDecoration: DividerDecoration? = null

    /**
     * Created lazily by showNewsErrorWithEmptyView and attached to the binding root; when it is
     * shown, the list and errorView are hidden.
     */
    var emptyView: EmptyStateView2? = null

    /**
     * Created lazily by showNewsError, with a LocationOpener bound to its change-location action.
     */
    var errorView: LocalEmptyView? = null

    /**
     * Created once per fragment instance, so a recreated view reuses it and only adds it as a
     * scroll listener on the new list.
     */
    var exposureListener: NewsExposureListener? = null

    // Set when the network settings are opened from this page; the next network change refreshes it.
    var needRefresh = false

    /**
     * Created in initViews; most list changes in this class go through its submitList, so each new
     * list is diffed against currentList.
     */
    var adapter: NewsFeedAdapter? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share this news state and
     * header data.
     */
    val viewModel by activityViewModels<FollowNewsViewModel>()

    private val shouldUpdate = AtomicBoolean(false)

    companion object {
        // Lives in the companion object, so every instance of this page shares one count.
        var refreshCount = 0

        // Zeroes refreshCount and cancels show 1 on the exposure listener's shared timer.
        fun resetState() {
            refreshCount = 0
            NewsExposureListener.timer.cancelShow(1)
        }
    }

    override fun createBinding(): FragmentForyouNewsBinding = FragmentForyouNewsBinding.inflate(layoutInflater)

    /**
     * The list and listener are ready before loadNews(0) starts fetching. newsLiveData is observed
     * with the view lifecycle, so results stop arriving once the view is destroyed.
     */
    override fun initViews() {
        adapter = NewsFeedAdapter(
            requireContext(),
            ForyouActionHandler(this),
            CachedImageBinder(this),
            this,
            "ForYou"
        )
        binding?.run {
            list.also {
                // With no item animator, list replacements from submitList appear without change
                // animations.
                it.itemAnimator = null
                it.adapter = adapter
            }
            noticeManager =
                NoticeManager(this@RefreshableHost, adapter, "ForYou", RefreshAction(this@RefreshableHost))

            updateDivider()

            // The listener outlives the view; the null check keeps it from being created and
            // started twice.
            if (exposureListener == null) {
                exposureListener =
                    NewsExposureListener("foryouNews", ResumeLoadAction(this@RefreshableHost), actionTop).apply { start() }
            }

            exposureListener?.let { listener ->
                list.addOnScrollListener(listener)
            }
        }

        isShown = true
        viewModel.loadNews(0)
        binding?.swipeRefresh?.isRefreshing = true

        viewModel.newsLiveData.observe(viewLifecycleOwner, Observer(NewsLiveDataHandler(this@RefreshableHost)))

        binding?.run {
            // The back-to-top button starts hidden and fully transparent.
            actionTop.run {
                visibility = View.INVISIBLE
                alpha = 0f
            }
            swipeRefresh.run {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // Pull-to-refresh takes the same queued path as every other refresh.
                setOnRefreshListener {
                    refreshNews()
                }
            }
        }
    }

    override fun initListeners() {
        // Every observer here is keyed by the event class name and is registered against this
        // fragment at CREATED, on the immediate main dispatcher.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (needRefresh) {
                // Only the first network change after needRefresh was set counts: the flag is
                // cleared even when the network is still unavailable.
                needRefresh = false
                if (event.isAvailable) {
                    refreshNews()
                }
            }
        }

        binding?.run {
            actionTop.setThrottledClickListener {
                // Rotation selects the button's role. At 0 degrees it refreshes and scrolls to the
                // top; at any other angle it only scrolls.
                if (ViewCompat.getRotation(actionTop) == 0F) {
                    refreshNews()
                    list.smoothScrollToPosition(0)
                } else {
                    list.smoothScrollToPosition(0)
                }
            }

            actionMap.setThrottledClickListener {
                SafetyMapActivity.launchFromIcon(requireActivity())
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, ForyouTopNewsEmpty::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: ForyouTopNewsEmpty ->
            val list = ArrayList<NewsModel>()
            // Rebuilds the list with the top header entries removed from each ForyouHeaderItem2,
            // and keeps every other item in place.
            adapter?.currentList?.mapIndexed { _, item ->
                when (item) {
                    is NewsModel.ForyouHeaderItem2 -> {
                        // A header whose list is null stays a header with a null list, because the
                        // safe call yields null.
                        list.add(NewsModel.ForyouHeaderItem2(item.list?.filter { it !is MediaDetailModel.TopHeaderItem }))
                    }
                    else -> {
                        list.add(item)
                    }
                }
            }
            adapter?.submitList(list)
        }

        // Resubmits a copy of the current list, so the adapter diffs it against the same items.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, ForyouTopDailyTrendsEmptyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: ForyouTopDailyTrendsEmptyEvent ->
            adapter?.submitList(adapter?.currentList?.toList() ?: emptyList())
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, ForyouTopTimeTrendsEmptyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: ForyouTopTimeTrendsEmptyEvent ->
            adapter?.submitList(adapter?.currentList?.toList() ?: emptyList())
        }

        // Drops every ForyouTrendsItem, so the trends row disappears and the rest stays.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, ForyouTopTrendsEmptyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: ForyouTopTrendsEmptyEvent ->
            adapter?.submitList(adapter?.currentList?.filter {
                it !is NewsModel.ForyouTrendsItem
            } ?: emptyList())
        }

        // The view model learns of the new location before the refresh is queued.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, LocationEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: LocationEvent ->
            viewModel.onLocationChanged()
            refreshNews()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, FollowTagEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: FollowTagEvent ->
            lifecycleScope.launch { //主线程
                val currentList = withContext(Dispatchers.Default) {
                    adapter?.currentList?.map { it } ?: listOf()
                }
                // Clearing the adapter and then submitting the copy makes every item bind again,
                // instead of being diffed against itself.
                adapter?.submitList(null)
                adapter?.submitList(currentList)
            }
        }

        // Each list-patching event from here on runs in lifecycleScope, so its work is cancelled
        // when the fragment is destroyed.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                ForyouLikeShareUpdate2(this@RefreshableHost, event).invokeSuspend()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                AddCommentUpdateCoroutine(this@RefreshableHost, event).invoke(this)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddReplyEvent ->
            lifecycleScope.launch {
                AddReplyUpdater(this@RefreshableHost, event).update()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                DelCommentUpdater(this@RefreshableHost, event).update()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                NotInterestedFilterJob(this@RefreshableHost, event).invokeSuspend()
            }
        }

        // The browser mode sets the divider height and insets, so the decoration is rebuilt.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, BrowserModeChangeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { _: BrowserModeChangeEvent ->
            updateDivider()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                BlockMediaFilterJob(this@RefreshableHost, event).invokeSuspend()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: BlockUserEvent ->
            lifecycleScope.launch {
                ForyouBlockUserContinuation(this@RefreshableHost, event).invoke(this)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                ForyouDelUserContentContinuation(this@RefreshableHost, event).invoke(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state the flag starts true, so a fresh page reports exposure on its first
        // pause.
        exposureShowFragment = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }


    /**
     * Exposure is reported before the flags are cleared, so the span ends at this pause.
     * Afterwards the adapter is marked inactive and scroll tracking stops.
     */
    override fun onPause() {
        super.onPause()
        //是否是前台fragment
        if (exposureShowFragment) {
            reportExposure()
        }
        isShown = false
        adapter?.isPlaying = false
        adapter?.isActive = false
        exposureListener?.stop()
    }

    /**
     * Starts a new show-time span and rebinds every item so each sees the active flag. It then
     * checks what is already on screen, because no scroll may follow.
     */
    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        adapter?.isActive = true
        adapter?.notifyDataSetChanged()
        trackVisibleExposure()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureShowFragment)
    }

    /**
     * Hands the visible range to the exposure listener without waiting for a scroll. Only a
     * LinearLayoutManager is handled; on an empty list both positions are RecyclerView.NO_POSITION
     * (-1) and are passed on unchanged.
     */
    fun trackVisibleExposure() {
        val listener = exposureListener ?: return
        binding?.run {
            list.let { recyclerView ->
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()

                    listener.checkExposure(recyclerView, firstVisible, lastVisible, layoutManager)
                    listener.updateVisibleRange(recyclerView, firstVisible, lastVisible, layoutManager)
                }
            }
        }
    }

    /**
     * Reports the span from resumeTimeMillis to now. For example, resumed at 10000 ms and paused
     * at 25000 ms gives 15000 ms. The listener then reports its own per-item times.
     */
    fun reportExposure() {
        Analytics.reportShowTimes(
            resumeTimeMillis,
            System.currentTimeMillis(),
            "ForYou"
        )
        exposureListener?.reportShowTimes("ForYou")
    }

    /**
     * Adds one entry per call. The pending message 1 is removed before a new one is sent, so calls
     * made before the handler runs produce a single delivery, while refreshQueue keeps every
     * entry.
     */
    fun refreshNews() {
        if (binding?.swipeRefresh?.isRefreshing == false) {
            binding?.swipeRefresh?.isRefreshing = true
        }
        refreshQueue.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    /**
     * Has no commit callback, so unlike submitNews it neither re-checks exposure nor posts
     * RefreshEndEvent.
     */
    fun showNews(data: NewsLiveData) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        val list = ArrayList<NewsModel>()
        addTopHeader(list)

        // Notification state is read on every call; with no attached context the hint is left out.
        val notificationsOff = context?.let {
            !(it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: false
        val news = ArrayList<NewsModel>(data.news)
        // The hint goes after the first news item. With one item, index 1 appends it, and the
        // non-empty check keeps add(1) from throwing on an empty list.
        if (notificationsOff && news.isNotEmpty()) {
            news.add(1, NewsModel.HintNoticeItem("notice"))
        }
        buildNewsList(list, news)
        adapter?.submitList(list)
    }

    fun submitNews(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        val mutableList = ArrayList<NewsModel>()
        addTopHeader(mutableList)

        val notificationsOff = context?.let {
            !(it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: false
        val news = ArrayList<NewsModel>(list)
        if (notificationsOff && news.isNotEmpty()) {
            news.add(1, NewsModel.HintNoticeItem("notice"))
        }

        buildNewsList(mutableList, news)

        // trackOnCommit takes its value from isShown when this call is made, not when the diff
        // commits.
        var trackOnCommit = false
        if (isShown) {
            trackOnCommit = true
        }
        var tracked = false
        var commitCount = 0
        // Runs once the diff is applied. Exposure is re-checked at most once per call, while
        // RefreshEndEvent is posted on every run of the callback.
        adapter?.submitList(mutableList) {
            commitCount++
            if (trackOnCommit && !tracked) {
                tracked = true
                trackVisibleExposure()
            }
            postRefreshEnd()
        }
    }

    /**
     * Appends in order: the trends item if there are hot keys, the first ad, the view model's
     * activity item, the tag item if it has entries, then the news with follow-up ads among them.
     */
    fun buildNewsList(list: MutableList<NewsModel>, data: List<NewsModel>) {
        val topics = NewsHotKeyRepository.hotKeys
        if (topics.isNotEmpty()) {
            list += NewsModel.ForyouTrendsItem(topics.toList())
        }

        list += NewsModel.AdItem("Foryou_First")


        val listViewModel = viewModel.localActivityItem
        // The first ad was just appended, so the list is never empty here and only the null check
        // decides.
        if (listViewModel != null && list.isNotEmpty()) {
            list += listViewModel
        }


        if (LocalizationContentTagHelper.tagItem.list.isNotEmpty()) {
            list += LocalizationContentTagHelper.tagItem
        }


        // index counts only standard news items, so hints and other non-standard items don't shift
        // ad positions.
        var index = 0
        // If the stored mode can't be read, MODE_HALF is used, which places an ad after every 5
        // standard items.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // number of standard news items between two follow-up ads
        val mode = if (browserMode == BrowserModeActivity.MODE_BIG) 3 else 5
        data.forEach { model ->
            list.add(model)
            if (model.isStandardNewModel()) {
                // An ad follows every mode-th standard item. With mode 5, ads follow index 4 and 9
                // and are named Foryou_followup_1 and Foryou_followup_2; with mode 3, they follow
                // index 2, 5 and so on.
                if (index != 0 && (index + 1) % mode == 0) {
                    list += NewsModel.AdItem("Foryou_followup_" + (index + 1) / mode)
                }
                index++
            }
        }
    }

    /**
     * Adds at most one header. Low-memory devices get the view model's topHeaderItem; other
     * devices get a ForyouHeaderItem2 over headerMedias when that list has entries.
     */
    fun addTopHeader(list: MutableList<NewsModel>) {
        val context = requireContext()
        // A missing ActivityManager counts as not low on memory.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        // devices with at most 3 GB of memory get the lighter top header
        val lowMemory = if (activityManager != null) {
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            info.totalMem <= 3221225472L
        } else {
            false
        }
        if (lowMemory) {
            viewModel.topHeaderItem?.let { list.add(it) }
        } else if (viewModel.headerMedias.isNotEmpty()) {
            val medias = viewModel.headerMedias
            if (medias.isNotEmpty()) {
                list.add(NewsModel.ForyouHeaderItem2(medias))
            }
        }
    }

    /**
     * Only an empty result shows the error view; a failed load that still carries news shows that
     * news through submitNews.
     */
    fun showNewsError(data: NewsLiveData) {
        if (data.news.isEmpty()) {
            emptyView?.visibility = View.GONE
            if (errorView != null) {
                errorView?.visibility = View.VISIBLE
            } else {
                // Created on first need and attached to the root view; later calls only make it
                // visible.
                errorView = LocalEmptyView(requireContext()).apply {
                    attachTo(binding?.root)
                }
                errorView?.bindChangeLocation(LocationOpener(this))
            }
            binding?.list?.visibility = View.GONE
        } else {
            submitNews(data.news)
        }
    }

    /**
     * An empty result shows the retry view, and its retry action is rebound on every call to queue
     * a refresh. Any news still present is shown through submitNews instead.
     */
    fun showNewsErrorWithEmptyView(data: NewsLiveData) {
        if (data.news.isEmpty()) {
            if (emptyView == null) {
                emptyView = EmptyStateView2(requireContext()).apply {
                    attachTo(binding?.root)
                }
            }
            binding?.list?.visibility = View.GONE
            emptyView?.bindRetry {
                refreshNews()
            }
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            submitNews(data.news)
        }
    }

    /**
     * Posted under the event class name, the same key the observers in initListeners use.
     */
    fun postRefreshEnd() {
        val event = RefreshEndEvent()
        AppViewModelHolder.getEventViewModel()?.postEvent(false, RefreshEndEvent::class.java.name, event)
    }

    /**
     * Removes the first element equal to item from a copy of list and submits the copy; the passed
     * list is left unchanged.
     */
    fun removeItem(item: NewsModel, list: List<NewsModel>) {
        val newList = ArrayList<NewsModel>()
        newList.addAll(list)
        val index = list.indexOf(item)
        newList.removeAt(index)
        adapter?.submitList(newList)
    }

    /**
     * Removing the old decoration first keeps repeated calls, such as those from browser-mode
     * events, from stacking dividers.
     */
    fun updateDivider() {
        dividerDecoration?.let { binding?.list?.removeItemDecoration(it) }


        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // Half mode gets 1 dp lines inset 16 dp on both sides; every other mode gets 6 dp lines
        // across the full width.
        val dividerHeight = (if (browserMode == BrowserModeActivity.MODE_HALF) dpToPx(1) else dpToPx(6)).toInt()
        dividerDecoration = DividerDecoration(
            requireContext(), dividerHeight,
            ContextCompat.getColor(requireContext(), R.color.c3)
        )
        if (browserMode == BrowserModeActivity.MODE_HALF) {
            dividerDecoration?.apply {
                leftInset = dpToPx(16F).toInt()
                rightInset = dpToPx(16F).toInt()
            }
        }

        dividerDecoration?.let { divider ->
            divider.headerFilter = object : DividerDecoration.DividerRule {
                // Each item decides whether a divider is drawn at its own position; with no
                // adapter or list, the divider is drawn.
                override fun shouldDrawDivider(position: Int): Boolean {
                    return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }

                // A special divider depends on the item above, so position 0, having no item
                // above, never gets one.
                override fun isSpecialDivider(position: Int): Boolean {
                    val previous = position - 1
                    if (previous < 0) {
                        return false
                    }
                    return adapter?.currentList?.get(previous)?.checkSpecialDivider() ?: false
                }
            }
        }

        dividerDecoration?.let { binding?.list?.addItemDecoration(it) }
    }

    /**
     * Filled by refreshNews, one entry per request.
     */
    val refreshQueue = LinkedList<Int>()

    /**
     * Bound to the main looper, so refresh messages are handled on the main thread whichever
     * thread calls refreshNews.
     */
    val refreshHandler = Handler(Looper.getMainLooper(), ForyouRefreshCallback(this))

    // HomeFragment reaches this page through these names.
    val loadMore get() = exposureListener
    /**
     * Reads and writes go straight to resumeTimeMillis and exposureShowFragment, and the functions
     * below only forward to refreshNews and reportExposure.
     */
    var resumeTime: Long
        get() = resumeTimeMillis
        set(value) { resumeTimeMillis = value }
    var firstResume: Boolean
        get() = exposureShowFragment
        set(value) { exposureShowFragment = value }
    fun refreshFeed() = refreshNews()
    fun refresh() = refreshNews()
    fun stopTracking() = reportExposure()
}

// The For-you pages switch the feed adapter's page-visible flag on resume/pause under these names.
internal var NewsFeedAdapter.isActive: Boolean
    get() = pageVisible
    set(value) { pageVisible = value }
/**
 * All four extension properties read and write the same pageVisible flag, so setting any one
 * changes what the others return.
 */
internal var NewsFeedAdapter.fromTag2: Boolean
    get() = pageVisible
    set(value) { pageVisible = value }
/**
 * On the JVM, both this setter and the isActive setter would be named setActive with the same
 * parameters; the JvmName keeps them from clashing.
 */
@set:JvmName("setActiveFlag")
internal var NewsFeedAdapter.active: Boolean
    get() = pageVisible
    set(value) { pageVisible = value }
internal var NewsFeedAdapter.isVisibleToUser: Boolean
    get() = pageVisible
    set(value) { pageVisible = value }
