/*
 * Shows the news feed for one category, with empty, error and refresh states. Category pages come
 * from newsRepository.loadNews, which passes 0 on the first resume and 1 when the exposure
 * listener asks for more. Every result arrives through newsLiveData and is either shown as a fresh
 * list or appended to the adapter's current list, with ads merged in by reportLoad. Event-bus
 * observers registered in initViews edit or filter the adapter's list in place. Reload requests
 * queue in pendingRefreshes and run through uiHandler, while onResume and onPause start and stop
 * the stay-time and show analytics.
 */
package app.localnews

import app.home.jobs.newsLiveData
import app.home.jobs.loadNews
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import home.NewsViewModel as FollowNewsViewModel
import app.bus.AppViewModelHolder
import app.resources.BaseFragment
import app.ui.binding.TwoCardRefreshBinding as FragmentPreferenceNewsBinding
import app.util.Analytics
import app.util.loadFail
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.isRapidTap
import app.util.isRefreshIconVisible
import app.util.setThrottledClickListener
import app.newsdetail.NewsDetailLauncher
import app.news.list.NewsFeedTrackEvent
import app.city.NewsFeedAdapter
import app.city.NewsExposureListener
import app.decoration.DividerDecoration
import app.ui.dialog.ToggleSettingsClickListener
import app.localfeed.LiveDataObserver
import ads.control.AdManager
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList

class NewsPreferenceFragment : BaseFragment<FragmentPreferenceNewsBinding>() {

    /**
     * Cleared when a load result arrives and on pause.
     */
    var loading = false

    /**
     * Created once and attached as the list's scroll listener; its callback asks for the next page
     * and also reports show times in reportStay.
     */
    var newsLoader: NewsExposureListener? = null
    /**
     * Start of the visible span that reportStay reports; set on every resume and writable through
     * exposureStartTime.
     */
    var resumeTime = 0L

    /**
     * When true, onPause reports the stay through reportStay; set from outside through
     * isVisibleFlag.
     */
    var reportPending = false

    /**
     * Opens notification settings for notice items and calls scheduleReload through its callback.
     */
    var noticeManager: NoticeManager<NewsModel>? = null

    /**
     * Kept so refreshDecoration can remove the previous divider before adding a new one, so
     * dividers do not stack.
     */
    var itemDecoration: DividerDecoration? = null

    /**
     * Zero means no stay is being timed; startTracking sets it and stopTracking resets it.
     */
    var stayStartTime = 0L
    /**
     * Makes only the first resume start the initial load.
     */
    var firstResume = true

    /**
     * While null, no page is loaded, clicks do not open details and analytics fall back to default
     * names.
     */
    var category: NewsCategory? = null

    var adapter: NewsFeedAdapter? = null

    var emptyView: EmptyStateView2? = null
    var errorView: EmptyStateView? = null

    /**
     * Taken from each loaded model and passed in LoadParamBean when a news detail is opened.
     */
    var loadKey = 1

    // Set when the network settings are opened from this page; the next network change reloads it.
    var needRefreshOnNetwork = false

    /**
     * Gets one entry per scheduleReload call, even when several posts of message 1 collapse into
     * one.
     */
    val pendingRefreshes = LinkedList<Any?>()

    val newsRepository = FollowNewsViewModel()

    override fun createBinding(): FragmentPreferenceNewsBinding {
        return FragmentPreferenceNewsBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Posted after a result lands on an empty list, whether it was shown or replaced by the
         * empty or error view.
         */
        fun postRefreshEnd(fragment: NewsPreferenceFragment) {
            AppViewModelHolder.getEventViewModel()?.post(
                false,
                RefreshEndEvent::class.java.name,
                RefreshEndEvent()
            )
        }
    }

    override fun initViews() {
        // Every bus observer here uses this fragment as owner with state CREATED on the immediate
        // main dispatcher; the count-changing ones hand the event to a job launched in
        // lifecycleScope.
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                LikeShareEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: LikeShareEvent ->
                lifecycleScope.launch {
                    LikeShareUpdater(this@NewsPreferenceFragment, event).update()
                }
            }
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                AddCommentEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: AddCommentEvent ->
                lifecycleScope.launch {
                    AddCommentUpdater(this@NewsPreferenceFragment, event).update()
                }
            }
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                AddReplyEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: AddReplyEvent ->
                lifecycleScope.launchWhenCreated {
                    // Unlike its siblings, this job runs through launchWhenCreated, so it waits
                    // until the lifecycle reaches CREATED.
                    ReplyCountIncrementJob(this@NewsPreferenceFragment, event).invokeSuspend()
                }
            }
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                DelCommentEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: DelCommentEvent ->
                lifecycleScope.launch {
                    DelCommentCountJob(this@NewsPreferenceFragment, event).invokeSuspend()
                }
            }
        AppViewModelHolder.getEventViewModel()?.observe(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                PreferenceNoInterestedContinuation(this@NewsPreferenceFragment, event).invoke(this)
            }
        }

        // The browser mode sets the divider width, so a mode change rebuilds the decoration.
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                BrowserModeChangeEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: BrowserModeChangeEvent ->
                refreshDecoration()
            }
        // Drops CommonNewsItem entries from the blocked media and keeps every other item type.
        // Example: [Common(media 7), Hint, Common(media 3)] with mediaId 7 becomes [Hint,
        // Common(3)].
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                BlockMediaEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: BlockMediaEvent ->
                val updateList = adapter?.currentList?.map { model ->
                    if (model is NewsModel.CommonNewsItem) {
                        if (event.mediaId != model.news.mediaId) {
                            model
                        } else {
                            null
                        }
                    } else {
                        model
                    }
                }?.filterNotNull()
                adapter?.submitList(updateList.orEmpty())
            }
        // Drops election items and posts whose author matches the blocked user; items whose author
        // content is null are kept.
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                BlockUserEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: BlockUserEvent ->
                val updateList = adapter?.currentList?.map { model ->
                    when (model) {
                        is NewsModel.ElectionDiscussItem -> {
                            val resContent = model.news.realElectionContent
                            if (resContent != null && event.userId == resContent.userId) {
                                null
                            } else {
                                model
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            val userContent = model.news.userContentFromJson
                            if (userContent != null && event.userId == userContent.userId) {
                                null
                            } else {
                                model
                            }
                        }
                        else -> {
                            model
                        }
                    }
                }?.filterNotNull()
                adapter?.submitList(updateList.orEmpty())
            }

        // The first lambda handles item clicks and returns early for rapid repeated taps.
        adapter = NewsFeedAdapter(
            requireContext(),
            { itemView, itemData, type ->
                if (isRapidTap()) {
                    return@NewsFeedAdapter
                }
                when (type) {
                    NewsFeedTrackEvent.CLICK_NEW -> {
                        val news = itemData as News
                        // The item is marked read before the activity check, so it stays marked
                        // even when no detail opens.
                        news.isRead = 1
                        if (activity == null) {
                            return@NewsFeedAdapter
                        }
                        category?.let {
                            Analytics.logEvent("NewsClassification_Click", "Topic_ID", it.id.toString())

                            // The current loadKey goes with the opened news so the detail screen
                            // gets the feed's load position.
                            val loadParamBean = LoadParamBean("", loadKey, 0L)
                            NewsDetailLauncher.openNews(
                                requireActivity(),
                                news,
                                it.id,
                                loadParamBean
                            )
                        }
                    }
                    NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT -> {
                        if (itemData is News) {
                            CommentListActivity.start(
                                requireActivity(),
                                itemData.objType,
                                itemData.newsId
                            )
                        }
                    }
                    NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
                        noticeManager?.openNotificationSettings()
                    }
                    NewsFeedTrackEvent.CLICK_USER_CONTENT_SUBJECT -> {
                        if (itemData is SubjectResp) {
                            SubjectNewsActivity.start(
                                requireActivity(),
                                itemData.subjectId,
                                itemData.subjectName
                            )
                        }
                    }
                    else -> {
                    }
                }
            },
            { view, itemData, type ->
                if (type != NewsFeedTrackEvent.LOAD_CACHE_IMAGE) {
                    return@NewsFeedAdapter
                }
                if (itemData !is News) {
                    return@NewsFeedAdapter
                }
                if (view !is ShapeableImageView) {
                    return@NewsFeedAdapter
                }
                loadFail(itemData, view, lifecycleScope)
            },
            this, "Home_${category?.name ?: "Preference"}"
        )
        binding?.run {
            // Without an item animator, submitted list changes show without item animations.
            list.itemAnimator = null
            list.adapter = adapter
            noticeManager =
                NoticeManager(this@NewsPreferenceFragment, adapter, "Home_${category?.name ?: "Preference"}") {
                    scheduleReload()
                }
            refreshDecoration()
            // The loader survives view re-creation, but it is added as a scroll listener to the
            // list each time this runs.
            if (newsLoader == null) {
                newsLoader =
                    NewsExposureListener(
                        "preferenceNews",
                        {
                            // While image clicks are throttled, load-more requests are skipped.
                            if (!isImageClickThrottled()) {
                                category?.let {
                                    newsRepository.loadNews(it, 1)
                                }
                            }
                        },
                        actionTop
                    ).apply {
                        start()
                    }
            }
            newsLoader?.let { loader ->
                list.addOnScrollListener(loader)
            }
            actionTop.setThrottledClickListener(
                TopClickListener(this, this@NewsPreferenceFragment)
            )
            actionMap.setThrottledClickListener {
                SafetyMapActivity.launchFromIcon(this@NewsPreferenceFragment.requireActivity())
            }
        }
        // The spinner stays on until the newsLiveData observer clears it.
        if (binding != null) {
            binding?.swipeRefresh?.isRefreshing = true
        }

        // A null model only stops the spinner. Otherwise the result takes one of four paths, set
        // by whether the load had no network and whether the adapter already holds items: show
        // empty or error views, show a fresh list, poke the last item, or append.
        newsRepository.newsLiveData.observe(viewLifecycleOwner, LiveDataObserver({ model ->
            val categoryName = category?.name
            if (model != null) {
                loadKey = model.loadKey

                adapter?.let {
                    if (model.noNetWork) {
                        if (it.currentList.isEmpty()) {
                            if (model.news.isEmpty()) {
                                // The no-network view is created and attached once; later results
                                // only toggle its visibility.
                                if (emptyView == null) {
                                    emptyView = EmptyStateView2(requireContext())
                                    emptyView?.attachTo(binding?.root)
                                    binding?.list?.isVisible = false
                                }
                                // The retry listener is reset on every no-network result, even
                                // when the view already existed.
                                emptyView?.setOnRetryClickListener(ToggleSettingsClickListener(this@NewsPreferenceFragment))
                                errorView?.isVisible = false
                                emptyView?.isVisible = true
                            } else {
                                showNews(model.news)
                            }
                            postRefreshEnd(this@NewsPreferenceFragment)
                        } else {
                            emptyView?.isVisible = false
                            binding?.list?.isVisible = true
                            errorView?.isVisible = false
                            if (model.news.isEmpty()) {
                                // With items already shown and nothing new, the last item (for
                                // example position 9 of 10) is rebound with an empty payload; a
                                // list of one item is left alone.
                                val size = if (adapter != null && adapter!!.currentList != null) adapter!!.currentList!!.size else 0
                                if (size > 1) adapter?.notifyItemChanged(size - 1, "")
                            }
                        }
                    } else {
                        if (it.currentList.isEmpty()) {
                            if (model.news.isEmpty()) {
                                emptyView?.isVisible = false
                                // The error view is created on the first empty result and only
                                // shown on later ones.
                                if (errorView != null) {
                                    errorView?.isVisible = true
                                } else {
                                    errorView = EmptyStateView(requireContext())
                                    errorView?.attachTo(binding?.root)
                                }
                                binding?.list?.isVisible = false
                            } else {
                                showNews(model.news)
                            }
                            postRefreshEnd(this@NewsPreferenceFragment)
                        } else {
                            if (model.news.isEmpty()) {
                                val size = if (adapter != null && adapter!!.currentList != null) adapter!!.currentList!!.size else 0
                                if (size > 1) adapter?.notifyItemChanged(size - 1, "")
                            } else {
                                emptyView?.isVisible = false
                                binding?.list?.isVisible = true
                                errorView?.isVisible = false
                                // Appending works on a copy of the current list, because
                                // submitList compares the new list with the one the adapter holds.
                                val oldDataList = it.currentList.toMutableList()

                                val notificationManager =
                                    context?.let { ctx -> ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
                                // Insert a notification hint as the second item when notifications are off
                                if (notificationManager?.areNotificationsEnabled() == false) {
                                    // The cast requires model.news to be an ArrayList at runtime.
                                    // The hint is added to the incoming page only if the list
                                    // already shown has none.
                                    if (model.news.isNotEmpty() && oldDataList.none { d -> d is NewsModel.HintNoticeItem }) {
                                        (model.news as ArrayList<NewsModel>).add(
                                            1,
                                            NewsModel.HintNoticeItem("notice")
                                        )
                                    }
                                }
                                // preCount is the old size, so for 10 shown items AdManager gets
                                // the new page with preCount 10; whatever it leaves in the copy is
                                // submitted.
                                reportLoad(oldDataList, model.news, oldDataList.size)

                                adapter?.run {
                                    submitList(oldDataList)
                                }
                            }
                        }
                    }
                }
            }
            binding?.swipeRefresh?.isRefreshing = false

            // Runs after every result, null included, together with stopping the spinner.
            loading = false
        }))
    }

    override fun initListeners() {
        // The back-to-top button starts hidden and fully transparent.
        binding?.actionTop?.run {
            visibility = View.INVISIBLE
            alpha = 0f
        }
        binding?.swipeRefresh?.run {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        }
        binding?.swipeRefresh?.isRefreshing = true
        // Pull-to-refresh goes through the same queued reload as other refresh requests.
        binding?.swipeRefresh?.setOnRefreshListener {
            scheduleReload()
        }
        // The flag is cleared on the first network event of either kind; a reload follows only if
        // the network is available. Example: flag set, network lost, then restored: the loss
        // clears the flag and the restore triggers nothing.
        AppViewModelHolder.getEventViewModel()
            ?.observe(
                this,
                NetworkChangeEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: NetworkChangeEvent ->
                if (needRefreshOnNetwork) {
                    needRefreshOnNetwork = false
                    if (event.isAvailable) {
                        scheduleReload()
                    }
                }
            }
    }

    /**
     * Passes realDataList to AdManager as the target and news as the incoming items. With a null
     * category the placement names become "null_First" and "null_followup_".
     */
    fun reportLoad(
        realDataList: MutableList<NewsModel>,
        news: List<NewsModel>,
        preCount: Int
    ) {
        AdManager.insertAdsIntoList(
            realDataList,
            news,
            preCount,
            "${category?.name}_First",
            "${category?.name}_followup_"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter when the fragment is destroyed, not when its view is.
        adapter?.release()
    }

    fun reportStay() {
        // Reports the span from the last resume to now, then the loader's own show times, both
        // under the category name or "PreferenceFragment".
        Analytics.reportShowTimes(
            resumeTime,
            System.currentTimeMillis(),
            category?.name ?: "PreferenceFragment"
        )

        newsLoader?.reportShowTimes(category?.name ?: "PreferenceFragment")
    }

    /**
     * Rebuilds the list divider from the browser mode stored in MMKV, falling back to MODE_HALF if
     * the read throws.
     */
    fun refreshDecoration() {
        itemDecoration?.let {
            binding?.list?.removeItemDecoration(it)
        }

        val browserModeKey = "browser_mode_key_jp"
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt(browserModeKey, BrowserModeActivity.MODE_HALF)
        } catch (ex: Exception) {
            ex.toString()
            BrowserModeActivity.MODE_HALF
        }
        // MODE_HALF gives a 1dp divider with 16dp side padding; any other mode gives a 6dp divider
        // without padding.
        val diver =
            (if (browserMode == BrowserModeActivity.MODE_HALF) dpToPx(1) else dpToPx(6)).toInt()
        itemDecoration = DividerDecoration(
            requireContext(),
            diver,
            ContextCompat.getColor(requireContext(), R.color.c3)
        ).apply {
            if (browserMode == BrowserModeActivity.MODE_HALF) {
                paddingStart = dpToPx(16f).toInt()
                paddingEnd = dpToPx(16f).toInt()
            }
            dividerCheck = object : DividerDecoration.DividerCheck {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // Each item decides whether it gets a divider; with no adapter or list, the
                    // divider is drawn.
                    return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }
            }
        }.also {
            binding?.list?.addItemDecoration(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // The stay is reported only when reportPending is set, but tracking always stops.
        if (reportPending) {
            reportStay()
        }
        loading = false
        adapter?.run {
            // An inactive adapter is switched back on, and fully rebound, in onResume.
            active = false
        }
        stopTracking()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads, with 0; later pages come from the exposure listener with 1.
        if (firstResume) {
            firstResume = false
            category?.let {
                newsRepository.loadNews(it, 0)
            }
        }
        resumeTime = System.currentTimeMillis()
        adapter?.run {
            active = true
            notifyDataSetChanged()
        }
        startTracking()
    }

    fun isRefreshing(): Boolean {
        return binding?.swipeRefresh?.isRefreshIconVisible() ?: false
    }

    /**
     * Replaces the list with a fresh page. It starts from an empty list with preCount 0, so the
     * adapter shows only what AdManager puts into that list. Unlike the append path, the hint
     * check looks at the incoming page.
     */
    fun showNews(list: List<NewsModel>) {
        emptyView?.isVisible = false
        binding?.list?.isVisible = true
        errorView?.isVisible = false
        val oldDataList = mutableListOf<NewsModel>()

        val notificationManager =
            context?.let { it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
        // Insert a notification hint as the second item when notifications are off
        if (notificationManager?.areNotificationsEnabled() == false) {
            if (list.isNotEmpty() && list.none { it is NewsModel.HintNoticeItem }) {
                (list as ArrayList<NewsModel>).add(
                    1,
                    NewsModel.HintNoticeItem("notice")
                )
            }
        }
        reportLoad(oldDataList, list, oldDataList.size)

        adapter?.run {
            submitList(oldDataList)
        }
    }

    /**
     * Queued reloads run here: message 1 is handled by PendingLoadHandler on the main thread.
     */
    val uiHandler = Handler(Looper.getMainLooper(), PendingLoadHandler(this))

    val trackWhat = 1
    /**
     * Logs the category show event 1000ms after startTracking unless stopTracking removes it
     * first. With a null category, the id becomes the string "null" because toString is called on
     * a null value.
     */
    val trackHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == trackWhat) {
                Analytics.logEvent("NewsClassification_Show", "Topic_ID", category?.id.toString())
            }
        }
    }

    /**
     * Pausing within a second cancels the show event and skips the duration. Example: resume at t
     * and pause at t+800 logs neither event; pause at t+2500 logs Show at t+1000 and a Time of
     * 2500ms.
     */
    fun stopTracking() {
        if (trackHandler.hasMessages(trackWhat)) {
            trackHandler.removeMessages(trackWhat)
        }
        if (stayStartTime != 0L) {
            (System.currentTimeMillis() - stayStartTime).let {
                if (it > 1000L) {
                    ModuleDurationTime.onEvent(
                        "NewsClassification_Time",
                        it,
                        category?.id?.toString() ?: ""
                    )
                }
            }
        }
        // Reset on every stop, so a second stop without a start reports nothing.
        stayStartTime = 0
    }

    fun startTracking() {
        // The show event is not queued twice, and the stay clock restarts on each resume.
        if (!trackHandler.hasMessages(trackWhat)) {
            trackHandler.sendEmptyMessageDelayed(trackWhat, 1000L)
        }
        stayStartTime = System.currentTimeMillis()
    }

    fun scheduleReload() {
        // Removing before sending merges rapid calls into one message: three quick swipes add
        // three queue entries but post message 1 once.
        pendingRefreshes.offer(1)
        uiHandler.removeMessages(1)
        uiHandler.sendEmptyMessage(1)
    }

    // HomeFragment reaches this page through these names.
    val loadMore get() = newsLoader
    var exposureStartTime: Long
        get() = resumeTime
        set(value) { resumeTime = value }
    var isVisibleFlag: Boolean
        get() = reportPending
        set(value) { reportPending = value }
    fun refreshFeed() = scheduleReload()
    fun loadData() = scheduleReload()
    fun loadMoreReset() = reportStay()
}
