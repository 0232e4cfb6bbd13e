/*
 * Shows one day's list of listen-news items for a given id and type, with a play button that
 * drives the shared AudioService. initData registers three event observers and the play click,
 * then launches reloadListenNews. That method fetches the record from NewsRepository, parses its
 * JSON into newsList, and either fills the RecyclerView or shows the empty/error view. The play
 * icon and the row highlight are both worked out from AudioService's global state (day, type,
 * current news, playing flag), so every refresh reads that state afresh. newsList is the single
 * copy shared by the adapter setup and the play click, and it stays null until a load parses.
 */
package com.telrenia.android.localnews.ui.home.news

import android.app.Activity
import json.GsonProvider
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.service.AudioService
import app.ui.binding.ListenNewsDetailBinding
import app.ui.binding.VideoCardBinding
import app.newsdetail.NewsDetailLauncher
import app.ui.dialog.NotificationPermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.localnews.NetworkRetryClickListener as EmptyStateListener
import dbnews.coroutines.NewsRepository
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.DateUtils
import app.util.loadNewsImage
import app.util.setThrottledClickListener
import app.comment2.EmptyStateView2

class ListenNewsDetailActivity : BaseNotifyActivity<ListenNewsDetailBinding>() {

    private val tag = "ListenNewsDetailTag"
    /**
     * The id comes from the launching intent and is read lazily on first use. Together with type,
     * it is the key passed to the repository.
     */
    private val dataId by lazy { intent.getStringExtra(INTENT_KEY_DATA_ID).orEmpty() }
    /**
     * Read as seconds: every formatting call multiplies it by 1000 to get milliseconds. It
     * defaults to 0 when the extra is absent.
     */
    val daytime by lazy { intent.getLongExtra(INTENT_KEY_DAYTIME, 0L) }
    /**
     * Only 1 and 2 set a title in init; any other value, including the default 0, leaves tvTitle
     * as laid out.
     */
    val type by lazy { intent.getIntExtra(INTENT_KEY_TYPE, 0) }
    private val fromPush by lazy { intent.getBooleanExtra("KEY_IS_FROM_PUSH", false) }

    /**
     * Null until the first successful parse. A later failed parse leaves the previous list in
     * place.
     */
    private var newsList: List<News>? = null
    private val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))

    /**
     * The empty/error view is built only the first time it is touched. That happens in
     * reloadListenNews, after binding exists, so its attachment to binding.root is safe to defer.
     */
    private val moreMenu: EmptyStateView2 by lazy {
        EmptyStateView2(this).apply {
            setup(this@ListenNewsDetailActivity.binding.root)
            setEmptyStateClickListener(EmptyStateListener(this, this@ListenNewsDetailActivity))
        }
    }

    override fun initData() {
        // Each observer is tied to this activity and runs on the main thread while at least
        // CREATED. The trailing false is passed as the sticky flag.
        AppViewModelHolder.getEventViewModel()?.register<NetworkChangeEvent>(this, NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            // A reload happens only if the inherited dialogsShown flag was set. The flag is
            // cleared on any network change, so a change to "unavailable" also consumes it without
            // reloading.
            if (dialogsShown) {
                dialogsShown = false
                if (it.isAvailable) {
                    lifecycleScope.launch {
                        reloadListenNews()
                    }
                }
            }
        }
        AppViewModelHolder.getEventViewModel()?.register<BlockMediaEvent>(this, BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            // A block or unblock rebinds every row so blocked items switch to the struck-through
            // placeholder.
            binding.listListenNewsDetail.adapter?.notifyDataSetChanged()
        }
        AppViewModelHolder.getEventViewModel()?.register<ListenNewsPlayStatusEvent>(this,
            ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            updatePlayButton()
            if (!isFinishing && !isDestroyed) {
                updatePlayButton()
            }
        }
        // The toggle runs only after NotificationPermissionDialog lets it through. Inside
        // AudioService.apply, plain calls resolve to the service, which is why the activity is
        // named explicitly.
        binding.rlTop.setThrottledClickListener {
            NotificationPermissionDialog.showIfNeeded(this) {
                AudioService.apply {
                    if (isPlaying()) {
                        pause()
                    } else {
                        // With nothing loaded, a connected device is offered a retry dialog that
                        // reloads; an offline device gets a toast instead. Playback is never
                        // started with an empty list.
                        if (newsList.isNullOrEmpty()) {
                            if (isNetworkConnected()) {
                                showErrorDialog(this@ListenNewsDetailActivity,
                                    R.string.App_LocalNews_NoDataRetry) {
                                    lifecycleScope.launch {
                                        reloadListenNews()
                                    }
                                }
                            } else {
                                toastLong(R.string.App_Network_Error)
                            }
                        } else {
                            // The id is stored on the service before play so that later checks can
                            // relate the service's state to this screen.
                            AudioService.dataId = this@ListenNewsDetailActivity.dataId
                            play(daytime, newsList, type, this@ListenNewsDetailActivity)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            reloadListenNews()
        }
    }

    /**
     * When the service is on this day and type, the icon follows its playing flag, the loader
     * hides, and the rows rebind to move the playing animation. Otherwise the icon is reset to
     * play.
     */
    private fun updatePlayButton() {
        if (isPlayingCurrentNews()) {
            AudioService.apply {
                binding.loading.isVisible = false
                if (isPlaying()) {
                    binding.ivPlay.setImageResource(R.drawable.icon_suspend)
                } else {
                    binding.ivPlay.setImageResource(R.drawable.icon_play)
                }
            }
            binding.listListenNewsDetail.adapter?.notifyDataSetChanged()
        } else {
            binding.ivPlay.setImageResource(R.drawable.icon_play)
        }
    }

    fun isPlayingCurrentNews(): Boolean {
        // The days are compared as formatted strings, not raw seconds. Two times 3600 seconds
        // apart within one day format alike and count as the same day.
        val isSameDay = if (DateUtils.formatDay(AudioService.dayTime * 1000) == DateUtils.formatDay(daytime * 1000)) {
            true
        } else {
            false
        }
        val isSameType = if (AudioService.playType == type) true else false
        // All four conditions must hold. A running service with an empty playlist, or one playing
        // the other type, is not treated as this screen's news.
        return AudioService.isRunning() && isSameDay && isSameType && !AudioService.playList.isEmpty()
    }

    override fun init() {
        Analytics.logEvent(
            "ListenTopNews_List_Show",
            "From", if (fromPush) "Push" else "Other")
        // Seconds are turned into milliseconds for the date formatter.
        setToolbarTitle(DateUtils.formatDate(applicationContext, daytime * 1000))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // 1: morning news, 2: night news
        if (type == 1) {
            binding.tvTitle.setText(R.string.App_ListenMorning)
        } else if (type == 2) {
            binding.tvTitle.setText(R.string.App_ListenNight)
        }
    }

    override fun createBinding(parent: ViewGroup?): ListenNewsDetailBinding =
        ListenNewsDetailBinding.inflate(layoutInflater, parent, false)

    /**
     * Each item gets a VideoCardBinding row; every position uses the same view type.
     */
    inner class NewsAdapter(val items: List<News>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return NewsViewHolder(
                VideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val newsViewHolder = holder as NewsViewHolder
            val news = items[position]
            newsViewHolder.bind(news)
            val binding = newsViewHolder.binding
            // Rank numbers are 1-based, so position 0 shows "1".
            binding.tvNum.text = (position + 1).toString()

            // Here the day is matched by exact seconds value, together with the current news id,
            // to decide which single row shows the animation instead of its number.
            if (AudioService.isRunning() && AudioService.dayTime == daytime &&
                AudioService.currentNews?.newsId == news.newsId) {
                binding.tvNum.isVisible = false
                binding.playingLottie.isVisible = true
                binding.playingLottie.playAnimation()
            } else {
                binding.tvNum.isVisible = true
                binding.playingLottie.isVisible = false
                binding.playingLottie.cancelAnimation()
            }

            // Positions 0, 1 and 2 each get their own colour; every later rank shares one colour.
            when (position) {
                0 -> binding.tvNum.setTextColor(Color.parseColor("#F0483F"))
                1 -> binding.tvNum.setTextColor(Color.parseColor("#F47D49"))
                2 -> binding.tvNum.setTextColor(Color.parseColor("#FFC224"))
                else -> binding.tvNum.setTextColor(Color.parseColor("#00A7E6"))
            }

            //加载图片
            binding.ivNewsPhoto.loadNewsImage(null, null, news, null)

            //block media处理
            if (BlockUserHelper.isBlocked(news)) {
                // A blocked item keeps its row but swaps the title for a struck-through hint
                // string in a different colour. The else branch restores both, because rows are
                // recycled.
                binding.background.isVisible = true
                val spannable = SpannableString(this@ListenNewsDetailActivity.getString(R.string.App_Comment_Hint))
                spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)
                binding.tvTitle.text = spannable
                binding.tvTitle.setTextColor(ContextCompat.getColor(this@ListenNewsDetailActivity, R.color.t4))
            } else {
                binding.background.isVisible = false
                binding.tvTitle.text = news.title
                binding.tvTitle.setTextColor(ContextCompat.getColor(this@ListenNewsDetailActivity, R.color.t1))
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * The loader is shown before the suspend fetch. If the activity is finishing or destroyed when
     * the fetch returns, the method hides the loader and stops before touching the list.
     */
    internal suspend fun reloadListenNews() = coroutineScope {
        binding.loading.isVisible = true
        val listenNews = newsRepository.getListenNewsDetailList(dataId, type)
        if (isFinishing || isDestroyed) {
            binding.loading.isVisible = false
            return@coroutineScope
        }
        binding.loading.isVisible = false

        try {
            // A parse failure only hides the list; newsList keeps whatever it held before.
            newsList = GsonProvider.toList<News>(listenNews.newsList)
        } catch (e: Exception) {
            binding.listListenNewsDetail.isVisible = false
        }
        if (!newsList.isNullOrEmpty()) {
            binding.listListenNewsDetail.isVisible = true
            // A new adapter is set on every successful load, and the play button is then synced to
            // the service.
            binding.listListenNewsDetail.adapter = NewsAdapter(newsList as List<News>)
            updatePlayButton()
        }
        if (newsList.isNullOrEmpty()) {
            binding.listListenNewsDetail.isVisible = false
            // An empty or unparsed result is reported through EmptyStateManager. The message is
            // built from the response's desc (empty if null), along with its HTTP code and ret
            // value.
            val newsErrorBean = NewsErrorBean(30, correctServerHtml(listenNews.desc.orEmpty()),
                listenNews.httpCode, listenNews.ret)
            EmptyStateManager.add(moreMenu, newsErrorBean)
        } else {
            // On success, any earlier error view is cleared and hidden.
            moreMenu.reset()
            moreMenu.isVisible = false
        }
    }

    private inner class NewsViewHolder(val binding: VideoCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind on every onBindViewHolder call, so the click handler always sees the item
         * currently shown in the row.
         */
        private var news: News? = null

        init {
            binding.root.setThrottledClickListener {
                news.apply {
                    // Taps do nothing before bind has run or when the item is blocked. Otherwise
                    // they open the news detail with the "ListeningList" source.
                    if (this != null && !BlockUserHelper.isBlocked(this)) {
                        NewsDetailLauncher.openByUpEvent(this@ListenNewsDetailActivity, "ListeningList", this, null)
                    }
                }
            }
        }

        fun bind(news: News) {
            this.news = news
        }

    }

    companion object Launcher {
        private const val INTENT_KEY_DATA_ID = "INTENT_KEY_DATA_ID"
        private const val INTENT_KEY_DAYTIME = "INTENT_KEY_DAYTIME"
        private const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"

        /**
         * The push flag is always false from this entry point. With a null activity, startActivity
         * is not called.
         */
        fun start(activity: Activity?, dataId: String, daytime: Long, type: Int) {
            val intent = Intent(activity, ListenNewsDetailActivity::class.java).apply {
                putExtra(INTENT_KEY_DATA_ID, dataId)
                putExtra(INTENT_KEY_DAYTIME, daytime)
                putExtra(INTENT_KEY_TYPE, type)
                putExtra("KEY_IS_FROM_PUSH", false)
            }
            activity?.startActivity(intent)
        }
    }
}

/** observeEvent under the name this screen registers its observers by. */
private fun <T> EventViewModel.register(
    owner: LifecycleOwner,
    eventName: String,
    minState: Lifecycle.State,
    dispatcher: CoroutineDispatcher,
    isSticky: Boolean,
    onEvent: (T) -> Unit
) = observeEvent(owner, eventName, minState, dispatcher, isSticky, onEvent)

/** The news or its media is blocked by the user. */
private fun BlockUserHelper.isBlocked(news: News) = isNewsBlocked(news)

/** Lays the empty/error view over the page. */
private fun EmptyStateView2.setup(parent: ViewGroup?) = attachTo(parent)

/** The error cleared once the news are in: the view hides. */
private fun EmptyStateView2.reset() {
    // Hides the view by setting GONE directly.
    visibility = android.view.View.GONE
}

/** The empty/error view's retry tap. */
private fun EmptyStateView2.setEmptyStateClickListener(listener: android.view.View.OnClickListener) = bindRetry(listener)

/** A network is connected now. */
private fun android.content.Context.isNetworkConnected() = app.network.api2.NetworkChecker.isNetworkAvailable(this)

/** A long toast of the string [resId]. */
private fun android.content.Context.toastLong(resId: Int) =
    android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_LONG).show()

/** The no-data message with a retry button (and cancel); [onRetry] runs on retry. */
private fun showErrorDialog(activity: Activity, message: Int, onRetry: () -> Unit) {
    // The dialog is skipped while the activity is finishing or destroyed. Cancel dismisses without
    // a callback.
    if (activity.isFinishing || activity.isDestroyed) return
    androidx.appcompat.app.AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(R.string.App_Retry) { _, _ -> onRetry() }
        .setNegativeButton(R.string.App_Comment_Cancel, null)
        .show()
}
