/*
 * Hosts a vertical ViewPager2 of video feed items through VideoFeedAdapter and tracks which page
 * is on screen, for read marks and analytics. Subclasses supply loadInitialData and loadMore.
 * initListeners subscribes to event-bus events that patch or filter the adapter, then calls
 * loadIntentExtras and observeVideos, and onResume starts the first load. A page change goes from
 * the ViewPager2 callback registered in initViews into onPageSelected, which updates currentNews,
 * marks the item read on an IO coroutine and reports the stay time through reportOpen. Pause,
 * resume and playback events pause or resume the visible holder and report the time measured from
 * lastSwitchTime or lastReportSeconds.
 */
package app.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.city.VideoFeedAdapter
import app.home.jobs.PageSelectRunnable
import app.news.list.RefreshAdListener
import app.resources.BaseFragment
import app.ui.binding.VideoHomeBinding
import app.util.Analytics
import app.util.isRefreshIconVisible
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.AudioPlayEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bus.AppViewModelHolder
import ui.videodetail.ActivityHostFragment
import ui.videodetail.PushNoticeVideoFragment
import ui.videodetail.ReadVideoFragment
import ui.videodetail.SearchVideoFragment
import ui.videodetail.VideoFavorDetailFragment
import ui.videodetail.VideoMediaHomeDetailFragment

/**
 * Subclasses must implement loadInitialData and loadMore. The concrete subclass type also picks
 * the analytics source in onResume and decides whether isNotNotifyPage holds.
 */
abstract class BaseNewsFragment : BaseFragment<VideoHomeBinding>() {
    /**
     * Kept so onDestroy can unregister the same callback instance that initViews registered.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * News of the page last handled by onPageSelected. It stays null until the first selection, so
     * pause and duration reports send nothing before then.
     */
    private var currentNews: News? = null
    /**
     * Adapter index of the selected page. It is compared with each new position to detect forward
     * swipes and real page changes.
     */
    private var currentPosition = 0
    /**
     * False until the first onResume. While false, onPageSelected skips the read mark, and
     * onResume marks the current item read once instead.
     */
    private var pageReady = false
    /**
     * Epoch seconds of the last VideoView_Time report; reportViewTime sends the difference from
     * now and then resets it.
     */
    var lastReportSeconds = System.currentTimeMillis() / 1000
    var hasStartTime = false

    /**
     * Zero means no start time; initViews derives hasStartTime from it.
     */
    var startTime = 0L

    /**
     * Shared by the pager and every event handler. replaceItems swaps its list, and onDestroy
     * calls release on it.
     */
    var adapter = VideoFeedAdapter(ArrayList())
    val newsDb = NewsDb.getInstance(NewsApplication.appContext())
    /**
     * Used from IO coroutines to mark pages read and store their read time.
     */
    val readRepository = NewsRepository(newsDb)

    var pendingPosition = -1
    private var sourceTag = ""
    /**
     * Analytics From value, recomputed from the fragment's concrete type on every onResume.
     */
    private var fromSource = "Other"
    /**
     * Millisecond start of the current stay period. onPageSelected and reportPageDuration measure
     * from it and reset it after reporting.
     */
    private var lastSwitchTime = System.currentTimeMillis()
    private var preloadThreshold = 5
    var needRefresh = true
    /**
     * Makes onResume start the first load only once per fragment instance.
     */
    private var firstLoad = true
    var autoLoad = true

    /** The list token and the news id the launching intent names (set in loadIntentExtras). */
    var token = ""
    var newsId = 0L
    var pullRefreshEnabled = true

    /** The page token of the feed: set from each page's answer, cleared by refresh(). */
    val pageToken: String get() = sourceTag

    abstract fun loadInitialData()
    abstract fun loadMore()

    /**
     * Reads the launching intent (subclasses set token and newsId, then call this). A page opened
     * on a given video loads its local list at once; a plain feed loads on the first resume.
     */
    open fun loadIntentExtras() {
        (binding as VideoHomeBinding?)?.refreshRoot?.isEnabled = pullRefreshEnabled && allowsPullToRefresh()
        if (!allowsPullToRefresh() && isNotNotifyPage()) loadInitialData()
    }

    /** Subscribes to the page's own list source. */
    open fun observeVideos() {}

    /** Whether the page is a plain feed (no token or news id given), which pull-to-refresh reloads. */
    open fun allowsPullToRefresh() = token.isEmpty() && newsId == 0L

    /** Called when the page leaves the screen. */
    open fun onPageHidden() {}

    /**
     * Only PushNoticeVideoFragment counts as the notify page. On first resume it loads with
     * loadInitialData, while every other page calls loadMore.
     */
    open fun isNotNotifyPage() = this !is PushNoticeVideoFragment

    /**
     * Stores the page token that pageToken returns.
     */
    fun setSourceTag(tag: String) {
        sourceTag = tag
    }

    /**
     * Without a binding this returns early, so no page callback is registered and the pager keeps
     * no adapter.
     */
    override fun initViews() {
        val videoHomeBinding = binding as VideoHomeBinding?
        if (videoHomeBinding == null) return
        // Read only here, so later changes to startTime do not update hasStartTime.
        hasStartTime = startTime != 0L

        videoHomeBinding.viewPager.apply {
            adapter = this@BaseNewsFragment.adapter
            orientation = ViewPager2.ORIENTATION_VERTICAL

            pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val feedAdapter = this@BaseNewsFragment.adapter
                    // The adapter learns the new position before any load or report runs.
                    feedAdapter.pendingProgress = position
                    // Only forward swipes can trigger paging; moving back never calls loadMore.
                    if (position > currentPosition) {
                        // Counts the items from the selected one to the end. With 20 items at
                        // position 15 this is 5, which meets the threshold and calls loadMore; at
                        // position 14 it is 6 and nothing loads.
                        val itemCount = feedAdapter.itemCount - position
                        if (itemCount <= preloadThreshold) {
                            loadMore()
                        }
                    }

                    // Runs before currentPosition moves, so the view time is logged against the
                    // page being left.
                    if (currentPosition != position) {
                        reportViewTime()
                    }

                    currentPosition = position
                    // The fragment's own onPageSelected still sees the previous currentNews and
                    // lastSwitchTime when it runs.
                    this@BaseNewsFragment.onPageSelected(position)
                }
            }
            pageChangeListener?.let { registerOnPageChangeCallback(it) }
        }
    }

    /**
     * loadIntentExtras and observeVideos run last, after every subscription below is in place.
     */
    override fun initListeners() {
        val videoHomeBinding = binding as VideoHomeBinding?
        videoHomeBinding?.let { vb ->
            with(vb.refreshRoot) {
                // The pull-to-refresh view starts in the refreshing state before any data arrives.
                isRefreshing = true
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                setOnRefreshListener(RefreshAdListener(this@BaseNewsFragment, 1))
            }
        }

        // Each observe call passes this fragment, the event class name, Lifecycle.State.CREATED
        // and Dispatchers.Main.immediate. When getEventViewModel returns null, that subscription
        // is skipped.
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            TTSPlayEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: TTSPlayEvent ->
            if (event.isPlay) {
                // Starting text-to-speech playback pauses the visible video and closes the current
                // stay period.
                reportPageDuration()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            AudioPlayEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AudioPlayEvent ->
            if (event.isPlay) {
                // Audio playback start is handled the same way as text-to-speech.
                reportPageDuration()
            }
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            adapter.updateItem(event.news)
        }
        // Comment and reply additions call updateCommentCount with true; DelCommentEvent below
        // passes false.
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            adapter.updateCommentCount(event.commentInfo.newId, true)
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddReplyEvent ->
            adapter.updateCommentCount(event.replyInfo.newId, true)
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            adapter.updateCommentCount(event.newsId, false)
        }
        // Sets the count reported by the comment list for that news id.
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: CommentListActivityUpdateCommentCountEvent ->
            adapter.setCommentCount(event.newsId, event.commentCount)
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { noInterestedEvent: NoInterestedEvent ->
            val videoItemList = adapter.items
                .filterIsInstance<VideoItem>()
                .filter {
                    // Keeps every VideoItem except those whose news id matches the event.
                    // filterIsInstance also drops any entry that is not a VideoItem.
                    noInterestedEvent.newsId != it.news.newsId
                }
            // Any exception here is printed, and the list is still replaced below.
            runCatching {
                // The item now at currentPosition in the filtered list becomes lastChangeTime and
                // goes to syncNewsAlt on IO. With 10 items at position 9, removing one leaves a
                // size of 9, which is not above 9, so this step is skipped.
                if (videoItemList.size > currentPosition) {
                    adapter.lastChangeTime = (videoItemList[currentPosition] as VideoItem).news.newsId
                    val news = (videoItemList[currentPosition] as VideoItem).news
                    lifecycleScope.launch(Dispatchers.IO) {
                        syncNewsAlt(this@BaseNewsFragment, news)
                    }
                }
            }.onFailure { it.printStackTrace() }
            // The pager receives the filtered list even when the step above failed.
            adapter.replaceItems(videoItemList)
        }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { blockMediaEvent: BlockMediaEvent ->
            val videoItemList = adapter.items
                .filterIsInstance<VideoItem>()
                .filter {
                    // Same flow for a blocked media id: every item from that media is removed, and
                    // syncNews is called instead.
                    blockMediaEvent.mediaId != it.news.mediaId
                }
            runCatching {
                if (videoItemList.size > currentPosition) {
                    adapter.lastChangeTime = (videoItemList[currentPosition] as VideoItem).news.newsId
                    val news = (videoItemList[currentPosition] as VideoItem).news
                    lifecycleScope.launch(Dispatchers.IO) {
                        syncNews(this@BaseNewsFragment, news)
                    }
                }
            }.onFailure { it.printStackTrace() }
            adapter.replaceItems(videoItemList)
        }
        loadIntentExtras()
        observeVideos()
    }

    /**
     * Returns the negation of isRefreshIconVisible, or false when there is no binding.
     */
    fun isRefreshing() = (binding as VideoHomeBinding?)?.refreshRoot?.let {
        !it.isRefreshIconVisible()
    } ?: false

    fun isListEmpty() = adapter.items.isEmpty()

    /**
     * Inflates with no parent, unlike onCreateView.
     */
    final override fun createBinding(): VideoHomeBinding = VideoHomeBinding.inflate(layoutInflater, null)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a container, no view is created and binding is left untouched.
        val parent = container ?: return null
        val videoHomeBinding = VideoHomeBinding.inflate(layoutInflater, parent)
        binding = videoHomeBinding
        return videoHomeBinding.root
    }

    /**
     * The adapter is released and the page callback unregistered only when a binding exists.
     */
    final override fun onDestroy() {
        val videoHomeBinding = binding as VideoHomeBinding?
        videoHomeBinding?.let {
            val vp = it.viewPager
            adapter.release()
            val cl = pageChangeListener
            if (cl != null) {
                vp.unregisterOnPageChangeCallback(cl)
            }
        }
        super.onDestroy()
    }

    /**
     * Sets autoPlay to true while the page is hidden, then closes both the stay period and the
     * view-time period for the current page.
     */
    final override fun onPause() {
        super.onPause()
        adapter.autoPlay = true
        currentNews?.let {
            it.onlyIdTitle()
            reportPageDuration()
        }

        reportViewTime()
    }

    override fun onResume() {
        super.onResume()

        // The analytics source follows the concrete subclass. ActivityHostFragment takes it from
        // the intent_event_from extra and falls back to Other.
        fromSource = when (this@BaseNewsFragment) {
            is VideoMediaHomeDetailFragment -> "MediaDetail"
            is VideoFavorDetailFragment -> "Bookmarks"
            is HomeVideoFragment -> "Video_tab"
            is PushNoticeVideoFragment -> "Notify"
            is ReadVideoFragment -> "Read"
            is SearchVideoFragment -> "Search"
            is ActivityHostFragment -> {
                activity?.intent?.getStringExtra("intent_event_from") ?: "Other"
            }
            else -> "Other"
        }
        AppConfig2.PUSH_TASK = true
        if (firstLoad) {
            if (isNotNotifyPage()) {
                loadMore()
            } else {
                loadInitialData()
            }
            firstLoad = false
        }

        adapter.autoPlay = false
        // Captures pageReady before the branch below sets it, so the read mark in this method runs
        // only on the first resume that has a current page.
        val wasReady = pageReady
        currentNews?.let {
            it.onlyIdTitle()
            // On later resumes, the holder at currentPosition restarts playback: WebViewHolder
            // through playWebPlayer, ExoViewHolder through play2.
            if (pageReady) {
                val videoHomeBinding = binding as VideoHomeBinding?
                videoHomeBinding?.let { vb ->
                    if (vb.viewPager.childCount != 0) {
                        // ViewPager2's first child is its internal RecyclerView. The holder lookup
                        // returns null when that position is not laid out.
                        val recyclerView = vb.viewPager.getChildAt(0) as? RecyclerView
                        val holder = recyclerView?.findViewHolderForAdapterPosition(currentPosition)
                        if (holder != null) {
                            if (holder is VideoFeedAdapter.WebViewHolder) {
                                holder.playWebPlayer(currentPosition)
                            }
                            if (holder is VideoFeedAdapter.ExoViewHolder) {
                                holder.play2()
                            }
                        }
                    }
                }
            } else {
                pageReady = true
            }
            if (!wasReady) {
                lifecycleScope.launch(Dispatchers.IO) {
                    readRepository.markAsRead(it.newsId)
                    readRepository.updateReadTime(it.newsId, System.currentTimeMillis())
                }
            }
        }
        // Set even when currentNews is null, so a page selected later gets its read mark from
        // onPageSelected.
        pageReady = true

        NewsApplication.onPageResumed()
    }

    /**
     * Clears the page token and lastChangeTime so the next setNewsList reselects the current
     * position, then shows the spinner and loads.
     */
    fun refresh() {
        sourceTag = ""
        adapter.lastChangeTime = 0L
        needRefresh = true
        (binding as VideoHomeBinding?)?.refreshRoot?.isRefreshing = true
        loadMore()
    }

    fun onPageSelected(position: Int) {
        val binding = binding as VideoHomeBinding?
        binding?.let {
            val item = adapter.getVideoItemAt(position)
            item?.news?.let { news ->
                val newsId = news.newsId
                val currentTime = System.currentTimeMillis()
                var nextNews: News? = news.apply {
                    onlyIdTitle()
                }
                // Before the first resume, the read mark is left to onResume.
                if (pageReady) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        readRepository.markAsRead(newsId)
                        readRepository.updateReadTime(newsId, currentTime)
                    }
                }

                // Analytics and stay reporting run only once a previous page exists, so the very
                // first selection logs nothing.
                currentNews?.let { currentNews ->
                    adapter.getVideoItemAt(currentPosition)?.news?.let {
                        // Called from the pager callback, currentPosition still holds the previous
                        // position, so this logs the page being left.
                        Analytics.logEventWithArgs(
                            "Sum_NewsDetail_Show",
                            "From",
                            "video",
                            "ObjType",
                            it.objType.toString()
                        )
                    }
                    Analytics.logSubEvent("Sum_VideoDetail_Show", "From", fromSource)

                    currentNews.onlyIdTitle()
                    // Reselecting the same news keeps lastSwitchTime running.
                    if (newsId != currentNews.newsId) {
                        val stayTime = currentTime - lastSwitchTime
                        // Stays of one second or less are not reported but still restart the
                        // clock. 2,500 ms is reported as 2 seconds by integer division.
                        if (stayTime > 1000) {
                            currentNews.onlyIdTitle()
                            val stayTimeSec = stayTime / 1000
                            // Launched on a new scope that is not tied to the fragment's
                            // lifecycle.
                            CoroutineScope(Dispatchers.IO).launch {
                                reportOpen(
                                    currentNews,
                                    stayTimeSec,
                                )
                            }
                        }
                        lastSwitchTime = currentTime
                    }
                }
                this.currentNews = nextNews
                currentNews?.onlyIdTitle()
                // Holds the selected news id here. setNewsList checks it for zero to decide
                // whether to reselect.
                adapter.lastChangeTime = newsId

            }

            it.viewPager.post(PageSelectRunnable(this, position, 1))
        }
    }

    /**
     * Pauses the visible player, then reports the time since the last page switch or report when it exceeds
     * one second. Example: 4,300 ms is reported as 4 seconds.
     */
    fun reportPageDuration() {
        val videoHomeBinding = binding as VideoHomeBinding?
        videoHomeBinding?.let {
            if (it.viewPager.childCount != 0) {
                val recyclerView = it.viewPager.getChildAt(0) as? RecyclerView
                val holder = recyclerView?.findViewHolderForAdapterPosition(currentPosition)
                if (holder != null) {
                    if (holder is VideoFeedAdapter.WebViewHolder) {
                        holder.pauseWebPlayer(currentPosition)
                    }
                    if (holder is VideoFeedAdapter.ExoViewHolder) {
                        holder.pause2()
                    }
                }
            }
        }

        val currentTime = System.currentTimeMillis()
        val stayTime = currentTime - lastSwitchTime
        currentNews?.onlyIdTitle()

        val stayTimeSec = stayTime / 1000
        if (stayTime > 1000) {
            currentNews?.let {
                it.onlyIdTitle()
                CoroutineScope(Dispatchers.IO).launch {
                    reportOpen(it, stayTimeSec)
                }
                // Resets only when a report is sent, so short periods keep accumulating into the
                // next one.
                lastSwitchTime = currentTime
            }

        }
    }

    /**
     * Swaps the pager for the empty layout; hideEmptyView does the reverse. Both do nothing
     * without a binding.
     */
    fun showEmptyView() {
        (binding as VideoHomeBinding?)?.run {
            viewPager.visibility = View.GONE
            linearEmpty.visibility = View.VISIBLE
        }
    }

    fun hideEmptyView() {
        (binding as VideoHomeBinding?)?.run {
            viewPager.visibility = View.VISIBLE
            linearEmpty.visibility = View.GONE
        }
    }

    /**
     * After refresh, or before any selection, lastChangeTime is 0, so the current position is
     * reselected to set currentNews for the new list.
     */
    fun setNewsList(newsList: List<VideoItem>) {
        adapter.replaceItems(newsList)
        if (adapter.lastChangeTime == 0L) {
            onPageSelected(currentPosition)
        }
    }

    /**
     * Logs whole seconds since lastReportSeconds for the item at currentPosition, for example 107
     * minus 100 gives Times 7. With no item there, nothing is logged and the clock is not reset.
     */
    fun reportViewTime() {
        adapter.getVideoItemAt(currentPosition)?.news?.let {
            Analytics.logEventWithArgs(
                "VideoView_Time",
                "NewsID",
                it.newsId.toString(),
                "Times",
                (System.currentTimeMillis() / 1000 - lastReportSeconds).toString(),
                "From",
                fromSource
            )
            lastReportSeconds = System.currentTimeMillis() / 1000
        }
    }

    companion object {
        var instanceCount = 0
        // 1 while an interstitial shown from the feed (VideoAdDismissListener) is up
        var interstitialState = 0
    }
}
