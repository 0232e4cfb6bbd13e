/*
 * Shows the headline news feed: initViews builds the NewsFeedAdapter, starts the first page load
 * and sends the view model's headline state into the list, while app-wide events patch or filter
 * rows already shown. Refresh requests are queued in pendingRefreshes and handed to refreshHandler
 * on the main thread. onResume and onPause bracket each visible spell: resume asks the view model
 * for one update and starts the exposure timer, and pause reports durations and stops it. The
 * divider decoration is rebuilt from the stored browser mode at setup and whenever a
 * BrowserModeChangeEvent arrives.
 */
package app.localnews

import app.home.jobs.requestUpdate
import app.home.jobs.loadPage
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.util.setThrottledClickListener
import app.util.dpToPx
import app.util.isRefreshIconVisible
import home.NewsViewModel as FollowNewsViewModel
import app.city.NewsFeedAdapter
import app.city.NewsExposureListener
import app.decoration.DividerDecoration
import app.bus.AppViewModelHolder
import app.util.Analytics
import app.ui.binding.FragmentForyouNewsBinding
import app.comment2.LocalEmptyView
import app.comment2.EmptyStateView2
import ads.control.AdManager
import ads.control.FeedType
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.LocalLiveDataObserver
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import java.util.ArrayList
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalFragment : BaseFragment<FragmentForyouNewsBinding>() {

    /**
     * Scoped to the activity, so this page shares one FollowNewsViewModel instance with other
     * fragments of the same activity.
     */
    val viewModel by activityViewModels<FollowNewsViewModel>()

    lateinit var adapter: NewsFeedAdapter
    // The list jobs read the adapter under this name; null until the view made it.
    val newsAdapter: NewsFeedAdapter? get() = if (::adapter.isInitialized) adapter else null
    var page = 1
    /**
     * When true, the next onPause reports the visible time through reportDuration; it is set from
     * outside through isVisibleFlag.
     */
    var reportPending = false
    var startTime = 0L
    var noticeManager: NoticeManager<NewsModel>? = null
    var dividerDecoration: DividerDecoration? = null
    val SHOW_MESSAGE = 1
    var lastShowTime = 0L
    /**
     * Guards onResume so requestUpdate runs once per visible spell; onPause clears it so the next
     * resume fetches again.
     */
    var fetched = false
    var refreshing = false
    var emptyView: EmptyStateView2? = null
    var errorView: LocalEmptyView? = null
    /** Set when the retry opened the wireless settings (ViewClickListener); the network-change observer reads it as initialized. */
    var networkPromptShown: Boolean by this::initialized
    var scrollListener: NewsExposureListener? = null
    /**
     * Holds one entry per requestRefresh call, even when several calls share a single handler
     * message.
     */
    val pendingRefreshes = LinkedList<Int>()

    // Processes the queued refresh requests on the main thread
    val refreshHandler = Handler(Looper.getMainLooper(), RefreshMessageCallback(this))

    override fun createBinding(): FragmentForyouNewsBinding {
        return FragmentForyouNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The adapter must exist before the list, the notice manager and the divider filter use
        // it, so it is created first.
        adapter = NewsFeedAdapter(
            requireContext(),
            NewsItemClickHandler(this),
            NewsImageLoadHandler(this),
            from = "Home_headline"
        )
        withBinding { binding ->
            binding.list.itemAnimator = null
            binding.list.adapter = this@LocalFragment.adapter
            noticeManager =
                NoticeManager(this@LocalFragment, this@LocalFragment.adapter, "Home_HeadLine", HostRefreshAction(this@LocalFragment))
            // On this first call dividerDecoration is still null, so nothing is removed and only
            // the new decoration is added.
            updateDivider()
            // The listener is created and started for each view, and attached to the list and
            // back-to-top button that the current binding holds.
            scrollListener = NewsExposureListener(
                "headLinesNews",
                PlaybackResumeAction(this@LocalFragment),
                binding.actionTop
            ).also { it.start() }
            scrollListener?.let {
                binding.list.addOnScrollListener(it)
            }
        }
        // The first page is requested before the observer below is registered; the spinner is
        // shown until the loaded state arrives.
        viewModel.loadPage(page)
        withBinding { binding ->
            binding.swipeRefresh.isRefreshing = true
        }
        viewModel.headlinesLiveData.observe(viewLifecycleOwner, LocalLiveDataObserver(NewsStateObserver(this), 1))
        withBinding { binding ->
            binding.actionTop.visibility = View.INVISIBLE
            binding.actionTop.alpha = 0f
            binding.swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener(HostRefreshAction(this@LocalFragment))
            }
        }
    }

    override fun initListeners() {
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (initialized) {
                // The flag is cleared before the check, so only the first network change after the
                // retry can trigger a refresh.
                initialized = false
                if (event.isAvailable) {
                    requestRefresh()
                }
            }
        }
        withBinding { binding ->
            binding.actionTop.setThrottledClickListener {
                Analytics.logSubEvent("Back_Top_Click", "From", "NewsList")
                binding.list.scrollToPosition(0)
                // The listener's stored offset is zeroed to match the jump, since scrollToPosition
                // moves the list without a smooth scroll.
                scrollListener?.scrollOffset = 0
            }

            binding.actionMap.setThrottledClickListener {
                SafetyMapActivity.launchFromIcon(requireActivity())
            }
        }
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                updateLikeShare(event)
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                CommentCountUpdateJob(this@LocalFragment, event).run()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                DeleteCommentUpdate(this@LocalFragment, event).update()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                NoInterestUpdate(this@LocalFragment, event).update()
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BrowserModeChangeEvent ->
            updateDivider()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            val temp = ArrayList<NewsModel>()
            adapter.currentList.forEach { model ->
                if (model is NewsModel.CommonNewsItem) {
                    if (event.mediaId != model.news.mediaId) {
                        temp.add(model)
                    }
                } else {
                    temp.add(model)
                }
            }
            adapter.submitList(temp)
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            val list = ArrayList<NewsModel>()
            adapter.currentList.forEach { model ->
                if (model is NewsModel.ElectionDiscussItem) {
                    val electionContent = model.news.getRealElectionContent()
                    // A row whose election content can't be read is kept, because no user can be
                    // matched to it.
                    if (electionContent == null || event.userId != electionContent.userId) {
                        list.add(model)
                    }
                } else if (model is NewsModel.NorPostItem) {
                    val userContent = model.news.getUserContentFromJson()
                    // NorPostItem rows parse their user from JSON; a null result keeps the row,
                    // just as with election items.
                    if (userContent == null || event.userId != userContent.userId) {
                        list.add(model)
                    }
                } else {
                    list.add(model)
                }
            }
            adapter.submitList(list)
        }
    }

    override fun onPause() {
        super.onPause()
        // Duration is reported only when the page was marked visible, so a pause after an unmarked
        // resume reports nothing.
        if (reportPending) {
            reportDuration()
        }
        fetched = false
        refreshing = false
        adapter.fromTag2 = false
        // Stopping the timer here cancels a pending show event, so a visit shorter than one second
        // logs no LatestNews_Show.
        stopExposureTimer()
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        adapter.fromTag2 = true
        // Rebinds every row so that the adapter's fromTag2 change takes effect on rows already on
        // screen.
        adapter.notifyDataSetChanged()

        // The update is skipped while MainActivity has a local popup pending; fetched stays false
        // then, so the next resume tries again.
        if (!MainActivity.isLocalPopupPending && !fetched) {
            fetched = true
            viewModel.requestUpdate(true)
        }
        startExposureTimer()
    }

    fun reportDuration() {
        Analytics.reportShowTimes(startTime, System.currentTimeMillis(), "Headline")
        scrollListener?.reportShowTimes("Headline")
    }

    fun isRefreshing(): Boolean {
        // r stays false unless the withBinding block runs and reads the spinner's visibility.
        var r = false
        withBinding { binding ->
            r = binding.swipeRefresh.isRefreshIconVisible()
        }
        return r
    }

    fun showList(list: List<NewsModel>) {
        emptyView?.isVisible = false
        withBinding { binding ->
            binding.list.isVisible = true
        }
        errorView?.isVisible = false
        // Starts empty; rows reach the adapter only through what insertAdsByEnum writes into it
        // from news, starting at index 0.
        val newList = ArrayList<NewsModel>().toMutableList()

        val context = context
        val closed = if (context != null) {
            !(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            false
        }
        val news = ArrayList<NewsModel>(list)
        // With notifications off, the hint goes in at index 1: a list of three stories becomes
        // story, hint, story, story. An empty list gets no hint.
        if (closed && news.isNotEmpty()) {
            // Hint to enable notifications as the second item
            news.add(1, NewsModel.HintNoticeItem("notice"))
        }
        AdManager.insertAdsByEnum(newList, news, newList.size, FeedType.HEAD_LINE)
        adapter.submitList(newList)
    }

    fun requestRefresh() {
        // Any message not yet handled is removed before a new one is sent, so a burst of calls
        // leads to one message while the queue keeps one entry for each call.
        pendingRefreshes.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    companion object {
        @JvmStatic
        fun reportRefreshEnd(localFragment: LocalFragment) {
            // The event carries no data; listeners learn only that a refresh has ended.
            val event = RefreshEndEvent()
            AppViewModelHolder.getEventViewModel()
                ?.post(false, RefreshEndEvent::class.java.name, event)
        }
    }

    fun updateDivider() {
        // The old decoration is removed first, so repeated calls leave exactly one divider
        // decoration on the list.
        dividerDecoration?.let { decoration ->
            withBinding { binding ->
                binding.list.removeItemDecoration(decoration)
            }
        }
        var browser: Int
        try {
            // A missing key falls back to MODE_HALF, and so does any exception from MMKV, so the
            // divider is built in every case.
            browser = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            browser = BrowserModeActivity.MODE_HALF
        }
        updateDividerWith(browser)
    }

    private fun updateDividerWith(browser: Int) {
        val dividerHeight =
            (if (browser == BrowserModeActivity.MODE_HALF) 1.dpToPx() else 6.dpToPx()).toInt()
        val context = requireContext()
        val dividerColor = ContextCompat.getColor(requireContext(), R.color.c3)
        val divider = DividerDecoration(context, dividerHeight, dividerColor)
        if (browser == BrowserModeActivity.MODE_HALF) {
            divider.leftInset = 16f.dpToPx().toInt()
            divider.rightInset = 16f.dpToPx().toInt()
        }
        divider.headerFilter = object : DividerDecoration.DividerCheck { override fun shouldDrawDivider(position: Int): Boolean {
            // Each row decides through checkDrawDivider; a null row gets a divider.
            val model: NewsModel? = adapter.currentList[position]
            return model?.checkDrawDivider() ?: true
        } }
        dividerDecoration = divider
        withBinding { binding ->
            binding.list.addItemDecoration(divider)
        }
    }

    fun stopExposureTimer() {
        // Cancelling the pending show message means LatestNews_Show is logged only when the page
        // stays visible for the full second.
        if (exposureHandler.hasMessages(SHOW_MESSAGE)) {
            exposureHandler.removeMessages(SHOW_MESSAGE)
        }
        // A zero lastShowTime means no timer is running, so a second stop reports nothing.
        if (lastShowTime != 0L) {
            val temp = System.currentTimeMillis() - lastShowTime
            // Spells of one second or less are not reported: resume at 0 ms and pause at 2500 ms
            // reports 2500, while pause at 800 ms reports nothing.
            if (temp > 1000) {
                ModuleDurationTime.onEvent("LatestNews_Time", temp)
            }
        }
        lastShowTime = 0L
    }

    fun startExposureTimer() {
        // An already pending message is kept, so calling start twice doesn't double the show
        // event; lastShowTime is still reset to now.
        if (!exposureHandler.hasMessages(SHOW_MESSAGE)) {
            exposureHandler.sendEmptyMessageDelayed(SHOW_MESSAGE, 1000)
        }
        lastShowTime = System.currentTimeMillis()
    }

    /**
     * Runs on the main looper, so the show event is logged on the UI thread one second after
     * startExposureTimer.
     */
    val exposureHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SHOW_MESSAGE) {
                Analytics.logEvent2("LatestNews_Show")
            }
        }
    }

    // HomeFragment reaches this page through these names.
    val loadMore get() = scrollListener
    /**
     * Reads and writes the same startTime that onResume sets and reportDuration uses as the start
     * of the visible spell.
     */
    var exposureStartTime: Long
        get() = startTime
        set(value) { startTime = value }
    /**
     * Setting this true makes the next onPause call reportDuration.
     */
    var isVisibleFlag: Boolean
        get() = reportPending
        set(value) { reportPending = value }
    fun refreshFeed() = requestRefresh()
    fun updateItemDecoration() = updateDivider()
    /**
     * Goes through the same queue and handler as refreshFeed.
     */
    fun loadData() = requestRefresh()
    /**
     * Reports the duration without resetting startTime, so calling it twice reports overlapping
     * spans.
     */
    fun reset() = reportDuration()
    fun startTracking() = startExposureTimer()
}
