/*
 * Shows a topic news feed in a RecyclerView with pull-to-refresh, a paging scroll listener and
 * dividers sized by the stored browser mode. initViews reads an optional deep-link payload from
 * MMKV, wires the adapter, notice manager, scroll listener and buttons, and observes the view
 * model's live data. initListeners subscribes to app-wide events and patches or filters the
 * adapter's current list. Load requests go through mainHandler message 1, and reportHandler with
 * startTime times each visible stretch between onResume and onPause. showNews rebuilds the
 * displayed list with a notification hint, ads and a trailing bottom item.
 */
package app.topic

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.ui.binding.FragmentTopicNewsBinding
import app.decoration.DividerDecoration as NewsDividerDecoration
import ads.control.FeedType
import ads.control.AdManager
import java.util.LinkedList
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.city.NewsFeedAdapter as NewsAdapter
import app.city.NewsExposureListener as NewsScrollListener
import app.util.Analytics as EventTracker
import app.util.setThrottledClickListener as onClick
import app.util.toPx
import home.NewsViewModel
import app.comment2.EmptyStateView as ErrorView
import app.comment2.EmptyStateView2 as LoadingView

/** The topic tab's jobs (app/topic) name this screen TopicFragment. */
typealias TopicFragment = TopicNewsFragment

/**
 * The fragment owns its view model, adapter, scroll listener and two main-thread handlers, and
 * keeps them in sync through the fields below.
 */
class TopicNewsFragment : BaseFragment<FragmentTopicNewsBinding>() {

    //是否当前页面
    private var isResumed = false

    /**
     * Created in initViews, so it is null until then and every use goes through a safe call;
     * events that arrive earlier change nothing.
     */
    var adapter: NewsAdapter? = null

    //跳转到当前位置
    var targetPosition: Int = 0

    //跳转的新闻id
    var targetNewsId: Long = 0L

    //进入页面时间
    var resumeTime: Long = 0L

    //网络恢复后重新加载
    var waitingForNetwork = false

    /** Set when the error view opens the network settings: the same wait for the network. */
    var networkSettingsRequested: Boolean
        get() = waitingForNetwork
        set(value) { waitingForNetwork = value }

    //是否需要上报
    private var shouldReport: Boolean = false

    //通知提示栏
    var noticeManager: NoticeManager<NewsModel>? = null

    //分割线
    private var dividerDecoration: NewsDividerDecoration? = null

    /**
     * Start of the current visible stretch. It is set by startShowTracking and reset to 0 by
     * stopShowTracking, and 0 means no stretch is running, so no duration is logged.
     */
    private var startTime: Long = 0L
    var loadingView: LoadingView? = null
    var errorView: ErrorView? = null
    override fun createBinding(): FragmentTopicNewsBinding = FragmentTopicNewsBinding.inflate(layoutInflater)

    private var scrollListener: NewsScrollListener? = null

    /**
     * Built directly with the fragment rather than through a provider, so its state lasts only as
     * long as this fragment instance.
     */
    val viewModel = NewsViewModel()

    /**
     * The same instance is appended as the last row on every showNews call.
     */
    private var bottomItem: NewsModel.BottomItem = NewsModel.BottomItem("")

    //待处理队列
    val pendingQueue = LinkedList<Int>()

    //处理消息
    val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            //load_data
            1 -> {
                // Skips the load while the paging listener reports loading. If scrollListener is
                // null, the check `!= true` still passes and the load runs.
                if (scrollListener?.loading != true) {
                    viewModel.getTopicNewsList()
                    loadingView?.visibility = View.VISIBLE
                }
            }

            //error
            2 -> {
                (msg.obj as? Throwable)?.let {
                    // The error view appears only when nothing is on screen. A failed refresh over
                    // existing rows leaves them visible.
                    if (adapter?.currentList.isNullOrEmpty()) {
                        errorView?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Returning false tells the Handler the callback did not consume the message, so its own
        // handleMessage also runs.
        false
    }
    private val reportMessage = 1
    /**
     * Logs Toptic_Show one second after a resume. stopShowTracking removes the pending message, so
     * a page left within that second logs no show event.
     */
    private val reportHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == reportMessage) {
                EventTracker.logEvent(
                    "Toptic_Show",
                    "Topic_ID",
                    viewModel.currentTopic
                )
            }
        }
    }

    override fun initViews() {
        viewModel.getTopicNewsList()

        // Nested tries: a failed MMKV read falls back to an empty string, and a failed parse
        // leaves intent null. Either way specialId stays "0".
        val intent = try {
            val intentDataStr = try {
                MMKV.defaultMMKV()
                    .decodeString("deeplink_intent_data")
                    ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonProvider.getGson()
                .fromJson(intentDataStr, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        var specialId = "0"
        intent?.let {
            it.parameterMap?.let {
                it["specialId"]?.let { s ->
                    specialId = s
                }
            }
        }
        // A value that is not a number parses to 0. For example "12" gives 12 and "abc" gives 0.
        val curSpecialId = specialId.toIntOrNull() ?: 0

        val newsAdapter = NewsAdapter(
            requireContext(),
            ItemClickHandler(this),
            ImageLoadHandler(this)
        )
        adapter = newsAdapter
        binding?.let { binding ->
            binding.rvTopicNews.itemAnimator = null
            binding.rvTopicNews.adapter = newsAdapter
            noticeManager = NoticeManager(
                this, newsAdapter, "Home_Topic", NetworkChangeHandler(this)
            )
            // Must run after adapter is set, because the divider check reads adapter.currentList.
            updateItemDecoration()
            //分页数据
            if (scrollListener == null) {
                // Created only once per fragment instance, so a recreated view reuses the same
                // started listener and only re-attaches it below.
                scrollListener = NewsScrollListener(
                    "topicNews",
                    RetryAction(this),
                    binding.actionTop
                ).also {
                    it.start()
                }
            }
            //回到顶部
            binding.actionTop.onClick(
                BackToTopClickListener(
                    binding,
                    this
                )
            )
            //安全地图
            binding.actionMap.onClick(SafetyMapClickListener(this))
            //滚动监听
            scrollListener?.let {
                binding.rvTopicNews.addOnScrollListener(it)
            }
        }
        binding?.swipeRefresh?.isRefreshing = true
        val newsDataObserver = NewsDataObserver(this)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment remains.
        viewModel.topicNewsLiveData.observe(viewLifecycleOwner) { newsDataObserver(it) }
        binding?.swipeRefresh?.run {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                // A pull-to-refresh calls the view model directly and bypasses mainHandler and its
                // loading check.
                viewModel.getTopicNewsList()
            }
        }

        // The stored deep link is removed only when a nonzero specialId was parsed. A payload
        // without one stays stored.
        if (curSpecialId != 0) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun initListeners() {
        // Every subscription below observes from the CREATED state on Main.immediate, so handlers
        // run on the main thread while the fragment is at least created.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (waitingForNetwork) {
                // The flag is cleared before availability is checked, so one network event ends
                // the wait even when it reports no network.
                waitingForNetwork = false
                if (event.isAvailable) {
                    requestLoadData()
                }
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            adapter?.currentList?.let {
                // Each common item with the event's newsId gets the new like and share counts in
                // place. Because no new list is submitted, each changed row is redrawn with
                // notifyItemChanged.
                it.forEachIndexed { index, any ->
                    if (any is NewsModel) {
                        if (any is NewsModel.CommonNewsItem && event.news.newsId == any.news.newsId) {
                            any.news.likeCount = event.news.likeCount
                            any.news.shareCount = event.news.shareCount
                            any.news.isLiked = event.news.isLiked
                            // After a match, event.news refers to the object held in this list.
                            event.news = any.news
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch { this@TopicNewsFragment.addComment(event) }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch { this@TopicNewsFragment.delComment(event) }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            val list = ArrayList<NewsModel>()
            // Builds a new list that drops common, election and post items whose newsId matches
            // and keeps every other row. For example, with [A(id 5), ad, B(id 7)] and id 7, the
            // result is [A, ad].
            adapter?.currentList?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.CommonNewsItem ->
                        if (event.newsId != model.news.newsId) list.add(model) else Unit
                    is NewsModel.ElectionDiscussItem ->
                        if (event.newsId != model.news.newsId) list.add(model) else Unit
                    is NewsModel.NorPostItem ->
                        if (event.newsId != model.news.newsId) list.add(model) else Unit
                    else -> list.add(model)
                }
            }
            adapter?.submitList(list)
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BrowserModeChangeEvent ->
            updateItemDecoration()
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            val list = ArrayList<NewsModel>()
            // Only common items are checked against the blocked mediaId; all other kinds stay.
            adapter?.currentList?.mapIndexed { _, model ->
                if (model is NewsModel.CommonNewsItem) {
                    if (event.mediaId != model.news.mediaId) list.add(model) else Unit
                } else {
                    list.add(model)
                }
            }
            adapter?.submitList(list)
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            val list = ArrayList<NewsModel>()
            // Election and post items are dropped when their parsed content names the blocked
            // user. If the content parses to null, the item stays.
            adapter?.currentList?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.ElectionDiscussItem -> {
                        val realElectionContent: ElectionPostContent? =
                            model.news.getRealElectionContent()
                        if (realElectionContent != null && event.userId == realElectionContent.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        val userContentFromJson: PostContent? =
                            model.news.getUserContentFromJson()
                        if (userContentFromJson != null && event.userId == userContentFromJson.userId) {
                            Unit
                        } else {
                            list.add(model)
                        }
                    }
                    else -> list.add(model)
                }
            }
            adapter?.submitList(list)
        }
    }

    /**
     * Reports the span from the last onResume to now, then lets the scroll listener report its own
     * counts under the same "Topic" name.
     */
    private fun reportPageTime() {
        EventTracker.reportShowTimes(
            resumeTime,
            System.currentTimeMillis(),
            "Topic"
        )
        scrollListener?.reportShowTimes("Topic")
    }

    private fun updateItemDecoration() {
        // The old decoration is removed first, so repeated calls, such as on a browser mode
        // change, do not stack dividers.
        dividerDecoration?.let {
            binding?.rvTopicNews?.removeItemDecoration(it)
        }
        val browserMode = try {
            // A failed read falls back to MODE_HALF, the same default used when the key is absent.
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        // MODE_HALF draws a 1-unit divider and any other mode draws a 6-unit one, both converted
        // with toPx.
        val dividerHeight = if (browserMode == BrowserModeActivity.MODE_HALF) 1.toPx() else 6.toPx()
        val drawable = NewsDividerDecoration(
            requireContext(),
            dividerHeight.toInt(),
            ContextCompat.getColor(requireContext(), R.color.c3)
        )
        // The 16-unit side insets apply only when the stored mode equals 1.
        if (browserMode == 1) {
            drawable.paddingLeft = 16f.toPx().toInt()
            drawable.paddingRight = 16f.toPx().toInt()
        }
        //是否绘制分割线
        drawable.dividerCheck = object : NewsDividerDecoration.DividerCheck {
            override fun shouldDrawDivider(position: Int): Boolean {
                val newsModel = adapter?.currentList?.get(position)
                // When there is no adapter or no model, the divider is drawn.
                return newsModel?.checkDrawDivider() ?: true
            }
        }
        dividerDecoration = drawable
        binding?.rvTopicNews?.addItemDecoration(drawable)
    }

    private fun showNews(list: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.rvTopicNews?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val array = mutableListOf<NewsModel>()
        val news = ArrayList<NewsModel>(list)
        context?.apply {
            val notificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // When notifications are disabled and the list is not empty, the hint becomes the
            // second row. For example, [A, B, C] becomes [A, hint, B, C].
            if (!notificationManager.areNotificationsEnabled() && list.isNotEmpty()) {
                news.add(1, NewsModel.HintNoticeItem("notice"))
            }
        }
        // array is still empty here, so ads are inserted starting at 0.
        val startPosition = array.size
        // The rows shown come only from what this call puts into array; news is not copied into
        // array anywhere else.
        AdManager.insertAdsByEnum(
            array,
            news,
            startPosition,
            FeedType.TOPIC_FEED
        )
        // targetNewsId 0 skips the search. When it is set, the last matching index wins, and
        // targetPosition keeps its old value if nothing matches.
        if (targetNewsId != 0L) {
            //遍历list，找到newsId对应的index
            array.forEachIndexed { index, newsModel ->
                if (newsModel is NewsModel.CommonNewsItem && targetNewsId == newsModel.news.newsId) {
                    targetPosition = index
                }
            }
        }
        // The bottom item goes after the ads, so it is always the last row.
        array.add(bottomItem)
        binding?.let {
            // Jumps to the top before the new list is submitted.
            it.rvTopicNews.scrollToPosition(0)
        }
        adapter?.submitList(array)
    }

    /**
     * Cancels any pending show event and logs the visible time only above one second. For example,
     * 800 ms logs nothing and 2500 ms logs 2500.
     */
    private fun stopShowTracking() {
        if (reportHandler.hasMessages(reportMessage)) {
            reportHandler.removeMessages(reportMessage)
        }
        if (startTime != 0L) {
            val duration = System.currentTimeMillis() - startTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent(
                    "TopticNews_Time",
                    duration,
                    viewModel.currentTopic
                )
            }
        }
        startTime = 0L
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter only when the fragment itself is destroyed, not when its view is.
        adapter?.release()
    }

    override fun onPause() {
        super.onPause()
        if (shouldReport) {
            reportPageTime()
        }
        isResumed = false
        // Marks the adapter hidden before tracking stops.
        adapter?.pageVisible = false
        stopShowTracking()
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter?.pageVisible = true
        // Redraws every row so they pick up pageVisible = true.
        adapter?.notifyDataSetChanged()
        startShowTracking()
    }

    private fun startShowTracking() {
        if (!reportHandler.hasMessages(reportMessage)) {
            // Queues at most one show event, and the fresh startTime below restarts the duration
            // count on every resume.
            reportHandler.sendEmptyMessageDelayed(reportMessage, 1000L);
        }
        startTime = System.currentTimeMillis()
    }

    private fun requestLoadData() {
        // Acts only when the listener exists and is idle. Removing message 1 before sending it
        // collapses repeated calls into a single load.
        if (scrollListener?.loading == false) {
            pendingQueue.offer(1)
            mainHandler.removeMessages(1)
            mainHandler.sendEmptyMessage(1)
        }
    }

    /** The names the home screen and the dispatch listener use for this tab's jobs. */
    fun enqueueRefresh() = requestLoadData()

    /**
     * Same entry point as enqueueRefresh.
     */
    fun loadData() = requestLoadData()

    /**
     * Exposes show tracking to callers outside the fragment.
     */
    fun startTracking() = startShowTracking()

    /**
     * Reports the page time regardless of shouldReport.
     */
    fun reportDuration() = reportPageTime()

    /** A load runs: the refresh queue waits for it, the data observer clears it. */
    var isLoading = false

    /**
     * paginator and loadMore both return the same scroll listener.
     */
    val paginator get() = scrollListener

    val loadMore get() = scrollListener

    /**
     * Reads and writes the same flag as isResumed.
     */
    var isPageVisible: Boolean
        get() = isResumed
        set(value) { isResumed = value }

    /**
     * Public entry to showNews.
     */
    fun showNewsList(list: List<NewsModel>) = showNews(list)

    /**
     * Loads straight from the view model and skips the loading check in requestLoadData.
     */
    fun loadNews() = viewModel.getTopicNewsList()

    companion object {
        private const val DEFAULT_VALUE = 0

    }
}
