/*
 * Shows a paged list of daily listen-news entries, each row offering a type 1 and a type 2 audio
 * item, with a native ad slot inserted into each loaded page. loadData pulls four entries at a
 * time from NewsRepository, using the last returned dataId as the cursor for the next request, and
 * hands the rows to ListenNewsAdapter. A refresh replaces the adapter's items, while a load-more
 * appends to them. Play and pause state is not stored here: onBindViewHolder reads it from
 * AudioService's static fields, so a ListenNewsPlayStatusEvent simply rebinds every row. A
 * NetworkChangeEvent reloads the list only when dialogsShown was set.
 */
package com.telrenia.android.localnews.ui.home.news

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ads.control.AdManager
import ads.control.AdListener2
import ads.control.AdLoader2
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ListenModel
import com.telrenia.android.localnews.model.ListenModel.AdItem
import com.telrenia.android.localnews.model.ListenModel.ListenNewsInfoModel
import com.telrenia.android.localnews.network.rsp.ListenNewsInfo
import com.telrenia.android.localnews.service.AudioService
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import app.ui.binding.EmptyNewsBinding
import app.ui.binding.ItemAdStyleListenNewsBinding
import app.ui.binding.ItemListenNewsBinding
import app.ui.binding.ListenNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.city.LoadMoreScrollListener
import app.util.Analytics
import app.util.DateUtils
import app.util.loadNewsImage
import app.util.setThrottledClickListener as throttleClick
import viewholder.AdLoadListener
import viewholder.AdViewHolder

class ListenNewsActivity : BaseNotifyActivity<ListenNewsBinding>() {
    private val TAG = "ListenNewsTag"
    /**
     * Recomputed after every load in loadData: true only when the page ended with a non-empty
     * dataId and the repository did not report that no more data exists.
     */
    var hasMore = false
    private var fromSource: String? = null

    var page = 0
    /**
     * Guards loadData: it is set before the request and cleared after the rows are applied, so a
     * refresh or load-more requested mid-load is dropped rather than queued.
     */
    private var loading = false
    /**
     * Cursor for the repository request; it is cleared on refresh and then replaced by the last
     * real item's dataId after each load.
     */
    var currentDataId = ""

    /**
     * Built during field initialisation from NewsApplication.INSTANCE, so the application instance
     * must already exist when this activity is constructed.
     */
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))

    /**
     * Inflates the binding.empty stub on first access; by lazy means it is inflated at most once.
     * The first access is the refresh branch of loadData, so the stub is inflated even when the
     * list turns out non-empty.
     */
    private val emptyViewBinding by lazy {
        EmptyNewsBinding.bind(binding.empty.inflate()).apply {
            image.setImageResource(R.drawable.no_news)
        }
    }

    private val adapter by lazy { ListenNewsAdapter() }
    val dataList = arrayListOf<ListenModel>()

    /**
     * Created with this activity wrapped in ListenNewsStopIfIdle and reset at creation; loadData
     * resets it again on every refresh.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener(
            "RepliesListActivity",
            ListenNewsStopIfIdle(this),
            null
        ).apply { reset() }
    }

    override fun init() {
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // The source extra is put there by start(). It is also reused as the analytics parameter
        // below.
        fromSource = intent?.getStringExtra("KEY_LISTEN_NEWS_FROM")
        // When opened with source "OutMedia", the detail screen for whatever AudioService
        // currently holds is launched on top. This activity still finishes its own setup and
        // initial load underneath.
        if ("OutMedia" == fromSource) {
            val dataId = AudioService.dataId
            val dayTime = AudioService.dayTime
            val type = AudioService.playType

            startActivity(Intent(this, ListenNewsDetailActivity::class.java).apply {
                putExtra("INTENT_KEY_DATA_ID", dataId)
                putExtra("INTENT_KEY_DAYTIME", dayTime)
                putExtra("INTENT_KEY_TYPE", type)

                putExtra("KEY_IS_FROM_PUSH", true)
            })
        }

        // A missing source is logged as an empty string rather than skipped.
        Analytics.logEvent("ListenTopNews_Show", "From", fromSource.orEmpty())
        // Stores the formatted open day and clears both morning and evening flags. Each write has
        // its own try so that one failing write does not prevent the others.
        val openTime = DateUtils.formatDay(System.currentTimeMillis())
        // storage failures are ignored
        try {
            MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_OPEN_TIME", openTime)
        } catch (e: Exception) {
        }
        try {
            MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_MORNING", false)
        } catch (e: Exception) {
        }
        try {
            MMKV.defaultMMKV().encode("KEY_LISTEN_NEWS_EVENING", false)
        } catch (e: Exception) {
        }

        setToolbarTitle(getString(R.string.App_ListenNews_Title))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))

        // The scroll listener is attached before the adapter is set and before the first load
        // starts.
        binding.listListenNews.addOnScrollListener(scrollListener)
        binding.listListenNews.adapter = adapter
        loadData(true)
    }

    override fun initData() {
        // dialogsShown is cleared on the first network event after it was set, even when the
        // network is unavailable. Because of that, a later event that reports recovery does not
        // reload.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (dialogsShown) {
                dialogsShown = false

                if (event.isAvailable) {
                    loadData(true)
                }
            }
        }

        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: ListenNewsPlayStatusEvent ->
            if (!isFinishing && !isDestroyed) {
                // A full rebind is needed because each row reads its play state from AudioService
                // only when it is bound.
                adapter.notifyDataSetChanged()
            }
        }

        binding.swipeRefresh.setOnRefreshListener { loadData(true) }
    }

    fun loadData(refresh: Boolean) {
        // Runs on the main thread via lifecycleScope, so checking and setting loading happen on
        // one thread without racing. The loading check sits inside the coroutine, so a rejected
        // call still launches a short coroutine.
        lifecycleScope.launch {
            if (loading) return@launch
            loading = true

            if (refresh) {
                page = 0
                emptyViewBinding.root.isVisible = false
                binding.listListenNews.isVisible = true
                binding.swipeRefresh.isRefreshing = true
                scrollListener.reset()
                currentDataId = ""
            }

            // The repository callback fills list, lastDataId and noMoreData, which are read after
            // withContext returns.
            val list = arrayListOf<ListenModel>()
            var lastDataId = ""
            var noMoreData = false

            withContext(Dispatchers.IO) {
                repository.getListenNewsListSuspend(
                    dataId = currentDataId,
                    count = 4
                ) { result, isNoMore ->
                    list.addAll(result.flatMapIndexed { index, data ->
                        if (index == 2) { //插入广告
                            // Inserts the ad before the third item, so [A, B, C, D] becomes [A, B,
                            // Ad, C, D]; a page with fewer than three items gets no ad. Its
                            // positionId embeds the cursor used for this request, so each page's
                            // ad gets its own id.
                            listOf(AdItem(positionId = "ListenNews_${currentDataId}_ad"), data)
                        } else {
                            listOf(data)
                        }
                    })
                    // Taken from the repository result rather than from list, so the inserted
                    // AdItem never becomes the cursor.
                    lastDataId = result.lastOrNull()?.dataId.orEmpty()
                    noMoreData = isNoMore
                }
            }

            binding.swipeRefresh.isRefreshing = false
            currentDataId = lastDataId
            // For example, lastDataId "x" with isNoMore false gives true, while an empty page
            // gives false whatever the flag says.
            hasMore = lastDataId.isNotEmpty() && !noMoreData

            // The arguments are evaluated left to right, so the start position is read before
            // addAll runs. With 5 existing rows and 5 new ones this calls
            // notifyItemRangeInserted(5, 5).
            if (refresh) adapter.notifyDataChanged(list)
            else adapter.notifyItemRangeInserted(
                adapter.items.size,
                list.apply { adapter.items.addAll(adapter.items.size, this) }.size
            )

            loading = false

            // Checks the adapter's total, not just this page, so an empty load-more after earlier
            // pages keeps the list visible.
            if (adapter.items.isEmpty()) {
                emptyViewBinding.root.isVisible = true
                binding.listListenNews.isVisible = false
            }
        }
    }


    /**
     * Holds one daily entry row; TYPE_NEWS is the view type for ListenNewsInfoModel items.
     */
    class ItemViewHolder(val binding: ItemListenNewsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_NEWS = 0
        }

        /**
         * True only when the service is playing, the service's playlist is non-empty, its playType
         * matches info.type, and both dayTime values fall on the same formatted day. Both values
         * are in seconds and are multiplied by 1000 to get milliseconds, so two different times on
         * one day still match.
         */
        fun isCurrentlyPlaying(info: ListenNewsInfo): Boolean {
            val isPlaying = AudioService.isPlaying()
            val isPlayingSameDay = DateUtils.formatDay(AudioService.dayTime * 1000) ==
                    DateUtils.formatDay(info.dayTime * 1000)
            val isPlayingSameType = AudioService.playType == info.type
            val hasPlayingData = AudioService.playList.isNotEmpty()

            return isPlaying && isPlayingSameDay && isPlayingSameType && hasPlayingData
        }
    }


    private inner class ListenNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Owned by the adapter and changed only from loadData on the main thread; onBindViewHolder
         * indexes into it directly.
         */
        val items = ArrayList<ListenModel>()

        @SuppressLint("NotifyDataSetChanged")
        fun notifyDataChanged(dataList: List<ListenModel>) {
            items.clear()
            items.addAll(dataList)
            notifyDataSetChanged()
        }

        /**
         * Every item that is not a ListenNewsInfoModel, in practice AdItem, gets view type 1.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is ListenNewsInfoModel) ItemViewHolder.TYPE_NEWS else 1


        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == ItemViewHolder.TYPE_NEWS) {
                ItemViewHolder(
                    ItemListenNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            } else {
                AdViewHolder(
                    ItemAdStyleListenNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both the holder type and the item type are checked, so a mismatched pair is left
            // unbound instead of throwing a ClassCastException.
            if (holder is ItemViewHolder && items[position] is ListenNewsInfoModel) {
                val item = items[position] as ListenNewsInfoModel

                with(holder.binding) {

                    tvDate.text = DateUtils.formatFullDate(applicationContext, item.dayTime * 1000)

                    // 获取play_type为1(早报)的项目
                    item.listenNewsInfos.find { it.type == 1 }?.let { listenNewsInfo1 ->
                        val news = listenNewsInfo1.getNews()

                        // An entry whose type 1 info exists but has no news is hidden the same way
                        // as one whose type 1 info is missing.
                        llBreaking.isVisible = news != null
                        if (news != null) {
                            tvBreakingTitle.text = news.title
                            tvBreakingToday.text = news.mediaName
                            loadNewsImage(ivBreaking, videoIcon = null, news = news)

                            // 检查是否正在播放早报
                            val isPlayingSameNewsInfo = holder.isCurrentlyPlaying(listenNewsInfo1)

                            // The listeners are replaced on every bind, so a recycled row never
                            // keeps the previous entry's info.
                            llBreaking.throttleClick(
                                BreakingDetailClickListener(this@ListenNewsActivity, listenNewsInfo1)
                            )
                            rlBreakingBreakfast.throttleClick(
                                BreakingClickListener(this@ListenNewsActivity,
                                    holder,
                                    listenNewsInfo1)
                            )

                            // 根据播放状态设置 UI
                            if (isPlayingSameNewsInfo) {
                                loadingBreaking.isVisible = false
                                ivPlayBreaking.isVisible = true
                                if (AudioService.isPlaying()) {
                                    ivPlayBreaking.setImageResource(R.drawable.icon_suspend)
                                    playingLottieBreaking.isVisible = true
                                    playingLottieBreaking.playAnimation()
                                } else {
                                    ivPlayBreaking.setImageResource(R.drawable.icon_play)
                                    playingLottieBreaking.isVisible = false
                                    playingLottieBreaking.cancelAnimation()
                                }
                            } else {
                                // The idle state is set explicitly, so a recycled row does not
                                // keep a previous row's suspend icon or running animation.
                                loadingBreaking.isVisible = false
                                ivPlayBreaking.isVisible = true
                                ivPlayBreaking.setImageResource(R.drawable.icon_play)
                                playingLottieBreaking.isVisible = false
                                playingLottieBreaking.cancelAnimation()
                            }
                        }

                    } ?: run {
                        llBreaking.isVisible = false
                    }

                    // The type 2 item mirrors the type 1 block above, using the headline views and
                    // listeners.
                    item.listenNewsInfos.find { it.type == 2 }?.let { listenNewsInfo2 ->
                        val news = listenNewsInfo2.getNews()

                        llHeadline.isVisible = news != null
                        if (news != null) {
                            tvHeadlineTitle.text = news.title
                            tvHeadlineToday.text = news.mediaName
                            loadNewsImage(ivHeadline, videoIcon = null, news = news)

                            // 检查是否正在播放头条
                            val isPlayingSameNewsInfo = holder.isCurrentlyPlaying(listenNewsInfo2)

                            llHeadline.throttleClick(
                                HeadlineDetailClickListener(this@ListenNewsActivity, listenNewsInfo2)
                            )
                            rlHeadlineToday.throttleClick(
                                HeadlineClickListener(this@ListenNewsActivity, holder, listenNewsInfo2)
                            )

                            // 根据播放状态设置 UI
                            if (isPlayingSameNewsInfo) {
                                loadingHeadline.isVisible = false
                                ivPlayHeadline.isVisible = true
                                if (AudioService.isPlaying()) {
                                    ivPlayHeadline.setImageResource(R.drawable.icon_suspend)
                                    playingLottieHeadline.isVisible = true
                                    playingLottieHeadline.playAnimation()
                                } else {
                                    ivPlayHeadline.setImageResource(R.drawable.icon_play)
                                    playingLottieHeadline.isVisible = false
                                    playingLottieHeadline.cancelAnimation()
                                }
                            } else {
                                loadingHeadline.isVisible = false
                                ivPlayHeadline.isVisible = true
                                ivPlayHeadline.setImageResource(R.drawable.icon_play)
                                playingLottieHeadline.isVisible = false
                                playingLottieHeadline.cancelAnimation()
                            }
                        }

                    } ?: run {
                        llHeadline.isVisible = false
                    }
                }
            }
            // Both the holder and item types must match, as in the news branch above.
            if (holder is AdViewHolder && items[position] is AdItem) {
                val data = items[position] as AdItem
                holder.apply {
                    // The holder is recycled, so any loader from its previous position is
                    // destroyed before a new ad is requested.
                    adLoader?.destroy()
                    // The slot is collapsed to 1 px while the ad loads, so an unfilled slot takes
                    // almost no space in the list.
                    binding.root.updateLayoutParams {
                        height = 1
                    }
                    binding.root.isVisible = true

                    if (AdManager.isNativeAdReady()) {
                        loadAd()
                    }

                    adLoader =
                        AdManager.loadNative(binding.layoutAd, data.positionId,
                            R.layout.layout_ad_native_listen,
                            adListener = AdLoadListener(this))
                    // A null loader means no ad will arrive, for example when ads are blocked, so
                    // the fallback is shown instead.
                    if (adLoader == null) {
                        showFallback()
                    }
                }
            }
        }
    }


    override fun createBinding(parent: ViewGroup?) =
        ListenNewsBinding.inflate(layoutInflater, parent, false)

    companion object {
        // A null activity makes this a silent no-op; the source string becomes the
        // KEY_LISTEN_NEWS_FROM extra read in init.
        fun start(activity: Activity?, from: String) {
            activity ?: return
            val intent = Intent(activity, ListenNewsActivity::class.java)
            intent.putExtra("KEY_LISTEN_NEWS_FROM", from)
            activity.startActivity(intent)
        }
    }
}

/** A native ad is loaded and ready to show. */
fun AdManager.isNativeAdReady(): Boolean = isInterstitialReady()

/** Shows a native ad of [layoutId] in [group] at the placement; null when none will come (no ads, no network). */
fun AdManager.loadNative(group: ViewGroup, positionId: String, layoutId: Int, adListener: AdListener2?): AdLoader2? =
    if (isAdBlocked()) null else showNativeAd(group, positionId, layoutId, 0, adListener)
