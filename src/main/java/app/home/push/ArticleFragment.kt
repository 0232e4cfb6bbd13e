/*
 * Shows locally stored push records as a news list in a pull-to-refresh screen, and adds an
 * extension that drops notice rows from a NoticeAdapter. loadPushNews reads "resident_push"
 * records on the IO dispatcher, turns them into News objects and drops blocked ones. On the main
 * thread it places a LatestRecord marker at the previously seen item, adds a notification prompt
 * row when notifications are off, and replaces the adapter's items. The isLoading flag stops loads
 * from overlapping, and pendingRefreshId carries a scroll target to the end of the load in
 * progress. The settings return, events, onPushCleaned and pull-to-refresh all go through reload
 * or loadPushNews, and onResume removes the prompt row once notifications are enabled.
 */
package app.home.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.EmptyContentBinding
import app.ui.binding.ViewStubListBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.tencent.mmkv.MMKV
import app.util.BlockUserHelper
import app.util.Analytics
import app.util.AppDispatchers
import app.util.dpToPx
import app.util.loadFail
import app.newsdetail.NewsDetailLauncher
import app.city.NoticeState
import app.city.PushHistoryAdapter
import app.resources.BaseFragment
import app.news.list.NewsFeedTrackEvent
import app.bus.AppViewModelHolder
import app.decoration.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.city.NoticeAdapter
import app.home.jobs.NoticeViewModel
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel

/**
 * 通知页 - 推送新闻列表
 */
class ArticleFragment : BaseFragment<ViewStubListBinding>() {

    /**
     * The database is opened on first use, which is inside the IO coroutine of loadPushNews.
     */
    val db = lazy {
        NewsDb.getInstance(NewsApplication.appContext())
    }

    /**
     * Set before the coroutine starts and cleared at the end of the main-thread block or in the
     * catch, so calls made while a load runs return early.
     */
    private var isLoading = false

    /**
     * Inflates the stub on first access. If binding is null at that moment, lazy stores null and
     * the empty view never appears for this instance.
     */
    private val emptyViewBinding: EmptyContentBinding? by lazy {
        binding?.let {
            EmptyContentBinding.bind(it.emptyStub.inflate()).apply {
                emptyIcon.setImageResource(R.drawable.no_news)
            }
        }
    }

    /**
     * Registered when the fragment is constructed. After the notification settings screen closes,
     * reload rebuilds the list so the prompt row matches the new permission state.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            NotificationPermissionCallback(this).onActivityResult(it)
            reload()
        }

    private var adapter: PushHistoryAdapter? = null

    /**
     * 0 means no target. A load started by loadPushNews(id) uses this id after it finishes, and so
     * does a load that was already running.
     */
    private var pendingRefreshId = 0L

    override fun createBinding() = ViewStubListBinding.inflate(layoutInflater)

    override fun initViews() {
        // The first lambda handles clicks. The second retries images that failed to load from
        // cache.
        adapter = PushHistoryAdapter({ _, item, type ->
            when (type) {
                NewsFeedTrackEvent.CLICK_NEW -> {
                    if (item is News) {
                        val loadBean = LoadParamBean("", 0, 0)
                        NewsDetailLauncher.openNews(
                            requireActivity(),
                            item,
                            newsInputBean = loadBean,
                            eventType = "NoticePush_List",
                        )
                    }
                }
                NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
                    val ctx = activity ?: return@PushHistoryAdapter
                    // API 26+ reads the package from the platform extra. Older releases use the
                    // app_package and app_uid extras. PUSH_SUPPRESSED is set as the intent is
                    // built, before the launch.
                    settingsLauncher.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                            putExtra("android.provider.extra.APP_PACKAGE", ctx.packageName)
                        }
                    } else {
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                            putExtra("app_package", ctx.packageName)
                            putExtra("app_uid", ctx.applicationInfo.uid)
                        }
                    }.also { AppConfig2.PUSH_SUPPRESSED = true })
                }
                else -> {}
            }
        }, { v, item, type ->
            if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE && item is News && v is ShapeableImageView) {
                loadFail(item, v, lifecycleScope)
            }
        })
        binding?.run {
            recyclerView.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    1.dpToPx().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    borderColor = ContextCompat.getColor(requireContext(), R.color.c1)
                    // Returns false only at the LatestRecord row and the row after it, for example
                    // positions 3 and 4 when the marker sits at 3. With no marker the index is -1,
                    // so only position 0 returns false.
                    headerFilter = object : DividerDecoration.DividerCheck {
                        override fun shouldSkip(position: Int): Boolean {
                            val latestRecordIndex =
                                adapter?.items?.indexOfFirst { it is NoticeState.LatestRecord } ?: -1
                            return position != latestRecordIndex && position != latestRecordIndex + 1
                        }
                    }
                })
            recyclerView.adapter = adapter
            context?.let {
                refreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(it, R.color.c5)
                )
            }
            // Shows the spinner before the first load. Both the success path and the catch path
            // clear it.
            refreshLayout.isRefreshing = true
            loadPushNews()
            refreshLayout.setOnRefreshListener {
                loadPushNews()
            }
        }

        // Both events trigger a reload while the fragment is at least CREATED. reload does nothing
        // once binding is null.
        AppViewModelHolder.eventViewModel?.run {
            observeEvent(
                this@ArticleFragment,
                RefreshUserEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: RefreshUserEvent ->
                reload()
            }
        }

        AppViewModelHolder.eventViewModel?.run {
            observeEvent(
                this@ArticleFragment,
                NoticeBadgeRefreshEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: NoticeBadgeRefreshEvent ->
                reload()
            }
        }
    }

    companion object

    /**
     * The default of -1 means no scroll target. Any other id is kept even if the call returns
     * early because a load is running.
     */
    fun loadPushNews(id: Long = -1) {
        if (id != -1L) {
            pendingRefreshId = id
        }

        // 防止重复加载
        if (isLoading) return
        // Set on the calling thread before launch, so a second call in the same turn is rejected.
        isLoading = true

        lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            try {
            // Records with an empty title or empty content never reach the list.
            val pushHistory = db.value.pushRecordDao().queryPushRecords("resident_push").filter {
                it.title.isNotEmpty() && it.content.isNotEmpty()
            }

            val pushedNews = pushHistory.map {
               News().apply {
                   this.newsId = it.newsId
                   this.title = it.title
                   this.content = it.content
                   this.orgImgUrl = it.imgUrl
                   this.imgUrl = it.imgUrl
                   this.mediaName = it.mediaName
                   this.commentCount = it.commentCount
                   try {
                       // A null or empty count becomes 0. A parse failure is swallowed so the
                       // record still appears.
                       this.readCount = if (it.readCount.isNullOrEmpty()) 0 else it.readCount.toInt()
                       this.likeCount = if (it.likeCount.isNullOrEmpty()) 0 else it.likeCount.toInt()
                   } catch (e: Throwable) {
                   }
                   this.newsType = "push"

                   this.objType = it.objType
                   this.userContentJson = it.userContentJson
                   this.electionContentJson = it.electionContentJson
               }
           }.filter { !BlockUserHelper.isNewsBlocked(it) }

            withContext(Dispatchers.Main + AppDispatchers.errorHandler) {
                // Holds the id saved by the previous load, read before this load saves a new one
                // below.
                var lastReadId = 0L
                try {
                    lastReadId = MMKV.defaultMMKV().decodeLong("key_last_read_news_id")
                } catch (e: Exception) {
                    e.toString()
                }

                // A null context counts as enabled because only an explicit false disables.
                val isNotificationEnabled = context?.run {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                } != false

                if (pushedNews.isNotEmpty()) {
                    // The first record's id is saved, so the next load puts its marker just above
                    // this record.
                    val newId = pushedNews[0].newsId
                    try {
                        MMKV.defaultMMKV().encode("key_last_read_news_id", newId)
                    } catch (e: Exception) {
                        e.toString()
                    }

                    binding?.recyclerView?.visibility = View.VISIBLE
                    emptyViewBinding?.root?.visibility = View.GONE
                } else {
                    // With no news and notifications off, the list stays visible next to the empty
                    // view so the prompt row can still show.
                    if (!isNotificationEnabled) {
                        binding?.recyclerView?.visibility = View.VISIBLE
                    } else {
                        binding?.recyclerView?.visibility = View.GONE
                    }

                    emptyViewBinding?.root?.visibility = View.VISIBLE
                }

                val newsItems = mutableListOf<NoticeState>()
                // Suppose lastReadId equals the item at index 2. The rows become Push0, Push1,
                // LatestRecord, Push2. A match at index 0 adds no marker because nothing new sits
                // above it, and no match at all adds no marker either.
                pushedNews.forEachIndexed { index, news ->
                    if (news.newsId == lastReadId) {
                        if (index == 0) {
                            newsItems.add(NoticeState.PushNews(news))
                        } else {
                            newsItems.add(NoticeState.LatestRecord())
                            newsItems.add(NoticeState.PushNews(news))
                        }
                    } else {
                        newsItems.add(NoticeState.PushNews(news))
                    }
                }
                
                if (!isNotificationEnabled) {
                    // Inserted after the marker is placed, so the marker shifts down one row. The
                    // divider check finds it again with indexOfFirst.
                    newsItems.add(0, NoticeState.RecommendNewsNotice())
                }

                // Replaces every row and redraws with notifyDataSetChanged.
                adapter?.run {
                    items.clear()
                    items.addAll(newsItems)
                    notifyDataSetChanged()
                }
                binding?.refreshLayout?.isRefreshing = false
                // Runs after the new items are set so the search sees the current list.
                if (pendingRefreshId > 0) {
                    refreshAfter(pendingRefreshId)
                    pendingRefreshId = 0
                }
                // Cleared only after refreshAfter returns. Calls made in the meantime return early
                // and only store their id.
                isLoading = false
            }
            } catch (e: Throwable) {
                // NonCancellable lets the spinner and the flag reset even when lifecycleScope is
                // cancelled. Rethrowing passes the error on to the coroutine's errorHandler.
                withContext(NonCancellable + Dispatchers.Main) {
                    binding?.refreshLayout?.isRefreshing = false
                    isLoading = false
                }
                throw e
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. It finds the first PushNews row with this
     * news id and scrolls to it, and an index of -1 leaves the list where it is.
     */
    private suspend fun refreshAfter(pendingRefreshId: Long) {
        val index = withContext(Dispatchers.IO) {
            adapter?.items?.indexOfFirst {
                if (it is NoticeState.PushNews) {
                    it.news.newsId == pendingRefreshId
                } else {
                    false
                }
            } ?: -1
        }

        if (index != -1) {
            withContext(Dispatchers.Main) {
                binding?.run {
                    recyclerView.scrollToPosition(index)
                }
            }
        }
    }

    override fun initListeners() {
    }

    /** The stored push records are gone (CleanPushNewsCoroutine): the list shows again. */
    suspend fun onPushCleaned() = withContext(Dispatchers.Main) { reload() }

    /**
     * Does nothing when binding is null, for example after the view is destroyed.
     */
    fun reload() {
        binding?.let {
            it.refreshLayout.isRefreshing = true
            loadPushNews()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent2("Home_Notice_PushNews_Show")
        val isNotificationEnabled = context?.run {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } != false
        // When notifications have been turned on, the prompt row is removed from the current rows
        // without reloading. Nothing is redrawn if no prompt row was present.
        if (isNotificationEnabled && isAdded && (adapter?.itemCount ?: 0) > 0) {
            val originalList = adapter?.items?.toList() ?: emptyList()
            val filteredList = originalList.filterNot { it is NoticeState.RecommendNewsNotice }
            
            if (originalList.size != filteredList.size) {
                adapter?.items?.clear()
                adapter?.items?.addAll(filteredList)
                adapter?.notifyDataSetChanged()
            }
        }
    }
}

/**
 * Drops the notice rows a remind change took away: for NOTICE_TOGGLE the rows of one comment or
 * reply (param = listOf(commentId, replyId)), for NOTICE_TOGGLE_REPLIES the rows whose fields match
 * every entry of the request's map (keys as the server names them: news_id, comment_id, reply_id).
 */
fun NoticeAdapter.removeViewsByParam(kind: Int, param: Any?) {
    // Chooses a row predicate for the kind. Any other kind matches no row, so nothing is removed.
    val matches: (Notice) -> Boolean = when (kind) {
        NoticeViewModel.NOTICE_TOGGLE -> {
            val ids = (param as? List<*>).orEmpty()
            // A missing or non-Long entry becomes null and is then compared with the notice field
            // as null.
            val commentId = ids.getOrNull(0) as? Long
            val replyId = ids.getOrNull(1) as? Long
            val byIds: (Notice) -> Boolean = { it.commentId == commentId && it.replyId == replyId }
            byIds
        }
        NoticeViewModel.NOTICE_TOGGLE_REPLIES -> {
            val map = (param as? Map<*, *>).orEmpty()
            val byMap: (Notice) -> Boolean = { notice ->
                map.isNotEmpty() && map.entries.all { entry ->
                    val field: Long? = when (entry.key) {
                        "news_id" -> notice.newsId
                        "comment_id" -> notice.commentId
                        "reply_id" -> notice.replyId
                        else -> null
                    }
                    field == null || entry.value.toString() == field.toString()
                }
            }
            byMap
        }
        else -> { _ -> false }
    }
    // Only NoticeItem rows can be dropped, and setItems runs only when at least one row was
    // removed.
    val kept = items.filterNot { it is NoticeModel.NoticeItem && matches(it.notice) }
    if (kept.size != items.size) setItems(kept)
}
