/*
 * Shows a news item's detail as a RecyclerView of paragraph models and plays the audio of voice
 * news with an ExoPlayer. An inline player and a floating mini-player are kept in step with that
 * audio. refreshUi adds the first paragraph and requests the detail; the observer from initViews
 * hands it back, loadHtmlContent appends the HTML body and setBottomBarVisible appends the closing
 * and ad items. Each change goes through allParagraphList and reaches the adapter as a fresh copy.
 * ContentScrollListener shares the fragment's scroll fields, and onRefresh uses
 * ReadSourceScrollJob to restore the position.
 */
package app.newsdetail

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsContentBinding
import app.util.Analytics
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import news.detail.adapter.NewsDetailAdapter as NewsPlayerAdapter
import ads.control.AdManager
import android.animation.ObjectAnimator
import android.app.KeyguardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.tencent.mmkv.MMKV
import app.ui.binding.VoicePlayerBinding
import app.decoration.DividerDecoration
import app.bus.AppViewModelHolder
import app.newslist.AdDetailRecommendViewHolder
import app.newsdetail.PlayPauseClickAction
import app.util.DeviceUtils.isScreenLocked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resources.DispatchObserver
import app.news.viewholder.RelatedNewsViewHolder
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar.Companion as FastScrollerHelper
import app.tts.TtsPushReceiver
import app.util.Analytics as EventTracker
import app.util.DeviceUtils
import app.util.TtsManager
import app.util.dpToPx
import utils.observeData
import app.util.setThrottledClickListener as setOnClick
import app.util.showLoadingMessage as showToast
import java.util.UUID

/**
 * Scroll helpers for [NewsPlayerHolder]: [ReadSourceScrollJob] restores the
 * list position after the source has been read; [ContentScrollListener] tracks the
 * visible items, the back-to-top button, the floating voice player and the read
 * percentage.
 */
internal class ReadSourceScrollJob(
    private val scrollOffset: Ref.IntRef,
    private val binding: NewsContentBinding,
    private val position: Int,
    private val holder: NewsPlayerHolder,
) {
    /**
     * A nonzero scrollOffset is an anchor view's top in pixels: after 200 ms the list
     * smooth-scrolls by it, bringing that view to the top. With 0 it jumps to the given adapter
     * position, then reloads the HTML content 200 ms later without the loading indicator. An
     * anchor lying exactly at top 0 therefore also takes the jump path.
     */
    suspend fun run() {
        if (scrollOffset.element != 0) {
            delay(200L)
            binding.listContent.smoothScrollBy(0, scrollOffset.element)
        } else {
            binding.listContent.scrollToPosition(position)
            delay(200L)
            holder.loadHtmlContent(false)
        }
    }
}

/**
 * scrollOffset is a running sum of every dy seen since the listener was added, so it measures
 * scroll distance from that point. The same counter feeds the visible-item report in both
 * callbacks.
 */
internal class ContentScrollListener(
    private val scrollOffset: Ref.IntRef,
    private val holder: NewsPlayerHolder,
    private val binding: NewsContentBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                // pendingScrollIndex == 0 is what isVisibleOnScreen later reads as "the first item
                // is showing".
                holder.pendingScrollIndex = it.findFirstVisibleItemPosition()
                holder.pendingOffsetIndex = it.findLastVisibleItemPosition()
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so recommendation impressions are
                // reported only when scrolling stops.
                if (newState == 0) {
                    holder.reportRecommendImpressions(recyclerView, holder.pendingScrollIndex, holder.pendingOffsetIndex, it)
                }
            }
        }
        if (newState == 0) {
            // A screenHeight of 0 means it has not been measured yet, so the back-to-top and
            // more-dialog checks are skipped.
            if (holder.screenHeight != 0) {
                val content = holder.binding as? NewsContentBinding
                // The button appears once the list is two screen heights down, for example at 3800
                // px with a 1900 px screen. It is switched only while GONE, so the show event is
                // logged once per appearance.
                if (content != null && content.listContent.computeVerticalScrollOffset() >= 2 * holder.screenHeight) {
                    if (content.actionTop.visibility == View.GONE) {
                        Analytics.logSubEvent("Back_Top_Show", "From", "NewsDetails")
                        content.actionTop.visibility = View.VISIBLE
                        content.actionTop.animate().alpha(1.0f).setDuration(200L).start()
                    }
                }
                // The more dialog opens with lastNews only while it has not been shown and
                // nearTopFlag is set.
                if (!holder.bottomDialogShown && holder.nearTopFlag) {
                    holder.lastNews?.let { holder.showMoreDialog(it) }
                }
            }
            holder.reportVisibleItems(recyclerView, scrollOffset.element)
        }
        // The floating player mirrors the inline voice player. It is hidden while the inline
        // player is on screen with the first item showing. Otherwise it is shown with the play
        // animation or the pause icon matching the player state.
        holder.voiceBinding?.let { voice ->
            if (NewsPlayerHolder.isVisibleOnScreen(holder, voice.root)) {
                holder.hideFloatView()
            } else {
                (holder.binding as? NewsContentBinding)?.floatView?.let { fv ->
                    holder.voiceBinding?.root?.let { rm ->
                        val _localRect = Rect()
                        // Show the floating player once the inline player has scrolled out of view
                        if (!(rm.getLocalVisibleRect(_localRect) && holder.pendingScrollIndex == 0)) {
                            // Only a GONE floating view is switched, so its icons are set once per
                            // appearance and not on every scroll state change.
                            if (fv.visibility == View.GONE) {
                                fv.visibility = View.VISIBLE
                                holder.player?.let { player ->
                                    if (player.isPlaying) {
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.visibility = View.VISIBLE
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.playAnimation()
                                        (holder.binding as? NewsContentBinding)?.ivPause?.visibility = View.GONE
                                    } else {
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.visibility = View.GONE
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.pauseAnimation()
                                        (holder.binding as? NewsContentBinding)?.ivPause?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            NewsPlayerHolder.isVisibleOnScreen(holder, voice.root)
        }
        // canScrollVertically(-1) returns false only at the very top of the list, and that is when
        // the news show is reported.
        if (!binding.listContent.canScrollVertically(-1)) {
            holder.reportNewsShow()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is positive when scrolling down and negative when scrolling up, so the sum tracks the
        // current distance.
        scrollOffset.element += dy
        holder.reportVisibleItems(recyclerView, scrollOffset.element)
        holder.updateReportState(recyclerView)
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                val first = it.findFirstVisibleItemPosition()
                val last = it.findLastVisibleItemPosition()
                // Records the pixel heights of adapter positions 0 and 1 while they are laid out.
                // Positions outside first..last keep their last recorded height.
                if (first <= last) {
                    var i = first
                    while (true) {
                        val view = it.findViewByPosition(i)
                        when (i) {
                            0 -> holder.pendingOffset = view?.height ?: 0
                            1 -> holder.pendingIndex = view?.height ?: 0
                        }
                        if (i == last) break
                        i++
                    }
                }
                // The read percentage is the viewport bottom over the height of the first two
                // items, rounded and capped at 100. For example, offset 600 plus viewport 1400,
                // over 1000 plus 3000, gives 50. pageType only rises, so scrolling back up keeps
                // the maximum.
                if (holder.pendingOffset != 0 && holder.pendingIndex != 0) {
                    var pageNo = kotlin.math.round((scrollOffset.element + recyclerView.height) * 100.0 / (holder.pendingOffset + holder.pendingIndex)).toInt()
                    if (pageNo > 100) pageNo = 100
                    if (holder.pageType < pageNo) holder.pageType = pageNo
                }
            }
        }
    }
}

class NewsPlayerHolder : NewsDetailBaseFragment<ViewBinding>() {

    companion object {
        private const val defaultValue = 0

        /**
         * True only when part of the view lies in its parent's visible area and the first visible
         * position recorded by the scroll listener is 0.
         */
        fun isVisibleOnScreen(thiz: NewsPlayerHolder, view: View): Boolean {
            return view.getLocalVisibleRect(Rect()) && thiz.pendingScrollIndex == defaultValue
        }
    }

    private var isResumed = false
    // Whether the voice was playing when the fragment was last paused
    private var resumePlayback = false
    // Set when the back-to-top button scrolled the list up
    var isScrollToTop = false
    var voiceBinding: VoicePlayerBinding? = null
    var player: SimpleExoPlayer? = null
    /**
     * Highest percentage reached, raised by the scroll listener within 0..100 and by
     * contentPercent. It also serves as sourceType and getReadPercent.
     */
    var pageType: Int = 0

    /**
     * Main-thread handler that sends its messages to a ProgressUpdateCallback bound to this
     * fragment.
     */
    val mainHandler = Handler(Looper.getMainLooper(), ProgressUpdateCallback(this))
    /**
     * Backing value of durationText: both names read and write this one "mm:ss" string.
     */
    var playbackTime = "00:00"
    // The voice's total time as shown after the position ("mm:ss")
    var durationText: String
        get() = playbackTime
        set(value) {
            playbackTime = value
        }
    val playbackHandler: Handler get() = mainHandler
    // Play the voice as soon as it is ready (else it waits for the play button)
    var autoPlay = false
    /**
     * Pixel heights of adapter items 0 and 1, written by the scroll listener. While either is 0,
     * no read percentage is computed.
     */
    var pendingOffset = 0
    var pendingIndex = defaultValue

    /** The detail news that DispatchObserver (kind 3) hands over: the base's [news]. */
    var detailNews: News?
        get() = news
        set(value) {
            news = value
        }

    /** Share of the content loaded; like the read percentage, pageType keeps the highest one. */
    var contentPercent: Int
        get() = pageType
        set(value) {
            // Only raises the value: with pageType 40, setting 30 keeps 40 and setting 70 gives
            // 70.
            if (pageType < value) pageType = value
        }

    /** pageType keeps the highest read percentage reached. */
    override fun getReadPercent(): Int = pageType

    /** DispatchObserver calls this once the detail news arrived: show its content. */
    fun onNewsLoaded(showLoading: Boolean) {
        loadHtmlContent(showLoading)
    }

    override val sourceType: Int get() {
        return pageType
    }

    /**
     * Sends the match-parent payload to the first HtmlParagraph in the current list and stops
     * there. A list without one is left alone.
     */
    override fun onPageReady() {
        paragraphAdapter?.let { adapter ->
            for (i in adapter.currentList.indices) {
                val paragraph = adapter.currentList[i]
                if (paragraph is ParagraphModel.HtmlParagraph) {
                    paragraphAdapter?.notifyItemChanged(i, "payload_web_view_recover_match_parent")
                    return
                }
            }
        }
    }

    override fun initViews() {
        // Backup detail results go through DispatchObserver kind 3. As the detailNews and
        // onNewsLoaded docs state, it hands the news over and triggers loadHtmlContent.
        observeData(detailViewModel.newsDetailResultBackup, this, DispatchObserver(this, 3))
        AppViewModelHolder.getEventViewModel()?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NewsFontChangeEvent ->
            val currentList = paragraphAdapter?.currentList
            // A font change rebinds only positions 0 and 1 with the "changeFont" payload, and only
            // when they hold the first paragraph and the HTML body. At least two items are needed
            // because index 1 is read.
            if (!currentList.isNullOrEmpty() && currentList.size > 1) {
                val paragraph = currentList[1]
                if (paragraph is ParagraphModel.HtmlParagraph) {
                    paragraphAdapter?.notifyItemChanged(1, "changeFont")
                }
                val firstParagraph = currentList[0]
                if (firstParagraph is ParagraphModel.HtmlFirstParagraph) {
                    paragraphAdapter?.notifyItemChanged(0, "changeFont")
                }
            }
        }
    }

    override fun onParagraphsLoaded(result: ArrayList<ParagraphModel>) {
        // Appends this fragment's current paragraphs to the caller's list, filling it in place.
        result.addAll(allParagraphList)
    }

    override fun updateLoadingState() {
        try {
            binding<NewsContentBinding>()?.listContent?.let {
                // Scrolls by the saved offset minus the current one. For example, saved 1200 and
                // current 300 scrolls down 900, back to where saveScrollState left the list.
                it.scrollBy(defaultValue, savedScrollY - it.computeVerticalScrollOffset())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun saveScrollState() {
        // Stores the current scroll offset, or 0 without a binding, for updateLoadingState to
        // restore.
        savedScrollY = binding<NewsContentBinding>()?.listContent?.computeVerticalScrollOffset() ?: defaultValue
    }

    fun hideFloatView() {
        val binding = binding<NewsContentBinding>() ?: return
        if (binding.floatView.visibility == View.VISIBLE) {
            binding<NewsContentBinding>()?.floatView?.visibility = View.GONE
            binding<NewsContentBinding>()?.lottiePlay?.pauseAnimation()
        }
    }

    /** The listen button: this news and its paragraphs go to the read-aloud receiver. */
    fun togglePlay() = syncTtsParagraphs()

    fun syncTtsParagraphs() {
        // The receiver always gets the current news, but its paragraph list is replaced only while
        // the receiver is active.
        TtsPushReceiver.currentNews = news
        if (TtsPushReceiver.isActive()) {
            TtsPushReceiver.paragraphs.clear()
            TtsPushReceiver.paragraphs.addAll(allParagraphList)
        }
    }

    fun loadHtmlContent(showLoading: Boolean) {
        if (showLoading) {
            showContentLoading()
        }
        // Without loaded news or a content binding nothing is added. A requested loading indicator
        // has already been shown by this point.
        val news = news ?: return
        val binding = binding<NewsContentBinding>() ?: return
        binding.actionViewImage.visibility = View.GONE
        Analytics.isPremiumUser()
        news.isSupportTts()
        // The listen icon appears only for premium users on news that supports TTS, and only when
        // listening is available or the news has no link URL.
        if (Analytics.isPremiumUser()) {
            if ((DeviceUtils.isListenNewsAvailable() || news.linkUrlEmpty()) && news.isSupportTts()) {
                if (activity is NewsDetailActivity) {
                    (activity as? NewsDetailActivity)?.let { detailActivity ->
                        detailActivity.mToolbarBinding.actionRightViceMenu2.visibility = View.VISIBLE
                        detailActivity.mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
                        detailActivity.refreshListenIcon()
                        // Launch action 63 clicks the listen icon once automatically, then is
                        // reset to -1 so a later reload does not click again.
                        if (detailActivity.launchAction == 63) {
                            detailActivity.mToolbarBinding.actionRightViceMenu2.performClick()
                            detailActivity.launchAction = -1
                        }
                    }
                }
                syncTtsParagraphs()
                EventTracker.logEvent("Sum_ListenNewsIcon_Show")
            }
        }
        // Appends the HTML body after what allParagraphList already holds, normally the first
        // paragraph from refreshUi.
        allParagraphList.add(ParagraphModel.HtmlParagraph(news) {
            if (isAdded && activity != null) {
                activity?.isDestroyed
            }
        })
        // Copied into a new list so the adapter gets a fresh instance and later edits to
        // allParagraphList do not touch the submitted list.
        val pendingNews: ArrayList<ParagraphModel> = ArrayList()
        pendingNews.addAll(allParagraphList)
        paragraphAdapter?.submitList(pendingNews)
    }

    override fun setBottomBarVisible(replaceWebPage: Boolean) {
        // Runs in lifecycleScope, so the 200 ms wait and loadNewsData are cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            val needAdd = news ?: return@launch
            // The closing paragraph is added at most once: if a NewsLastParagraph is already
            // present, the call does nothing.
            if (allParagraphList.none { it is ParagraphModel.NewsLastParagraph }) {
                paragraphAdapter?.let {
                    allParagraphList.add(ParagraphModel.NewsLastParagraph(needAdd, ""))
                    // The recommendation ad item is left out in family mode. Each one added gets a
                    // random UUID string.
                    if (!AdManager.checkIfFamilyModeOpen()) {
                        ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()).apply {
                            allParagraphList.add(this)
                        }
                    }
                    val pendingNews: ArrayList<ParagraphModel> = ArrayList()
                    pendingNews.addAll(allParagraphList)
                    it.submitList(pendingNews)
                    // loadNewsData starts 200 ms after the list with the closing items has been
                    // submitted.
                    delay(200L)
                    loadNewsData()
                }
            }
        }
    }

    override fun registerObservers() {
        super.registerObservers()
        val binding = binding<NewsContentBinding>() ?: return
        // A fresh distance counter starting at 0 is made for each registration and handed to
        // ContentScrollListener.
        val timer = Ref.IntRef()
        binding.listContent.addOnScrollListener(scrollListener)
        binding.listContent.addOnScrollListener(ContentScrollListener(timer, this, binding))
        binding.floatView.setOnClickLister {
            player?.let { exoPlayer ->
                if (exoPlayer.isPlaying) {
                    binding<NewsContentBinding>()?.lottiePlay?.pauseAnimation()
                    binding<NewsContentBinding>()?.lottiePlay?.visibility = View.GONE
                    binding<NewsContentBinding>()?.ivPause?.visibility = View.VISIBLE
                    player?.pause()
                } else {
                    // A finished voice, with position at or past duration, restarts from 0 with
                    // the inline progress bar reset before play.
                    if (exoPlayer.currentPosition >= exoPlayer.duration) {
                        exoPlayer.seekTo(0L)
                        voiceBinding?.progressBar?.progress = 0
                    }
                    binding<NewsContentBinding>()?.ivPause?.visibility = View.GONE
                    player?.play()
                    binding<NewsContentBinding>()?.lottiePlay?.visibility = View.VISIBLE
                    binding<NewsContentBinding>()?.lottiePlay?.playAnimation()
                }
            }
        }
        binding.listContent.viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(this, binding))
        binding.actionViewImage.setOnClick { view ->
            view.visibility = View.GONE
            val state = if (isScreenLocked(
                    NewsApplication.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                )
            ) "Lockscreen" else "UnlockScreen"
            EventTracker.logEventWithParam("Sum_NewsDetail_ShowPicture_Click", "From", state)
            // forceImage is set and the adapter told to show images. A non-empty list is then cut
            // back to its first item and the HTML body reloaded, so the body is rebuilt, and the
            // list returns to the top.
            forceImage = true
            paragraphAdapter?.showImages()
            if (allParagraphList.size > 0) {
                val first = allParagraphList[0]
                allParagraphList.clear()
                allParagraphList.add(first)
                loadHtmlContent(false)
                binding<NewsContentBinding>()?.listContent?.scrollToPosition(0)
            }
            showToast(getString(R.string.App_Image_Mode_Show))
        }
        binding.actionTop.setOnClick {
            try {
                val keyguardManager =
                    requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.isKeyguardSecure
                keyguardManager.isKeyguardLocked
                keyguardManager.isDeviceLocked
                keyguardManager.isDeviceSecure
                // Only isKeyguardLocked decides the logged state.
                val state = if (keyguardManager.isKeyguardLocked) "Lockscreen" else "UnlockScreen"
                EventTracker.logEventWithParams("Back_Top_Click", "From", "NewsDetails", "State", state)
                isScrollToTop = true
                // stopScroll ends any running fling first, so it cannot carry the list away from
                // the jump to position 0.
                binding.listContent.stopScroll()
                binding.listContent.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.actionPost.setOnClick {
            news?.let { news ->
                if (news.isNewsPost()) {
                    PostActivity.start(requireActivity(), 2)
                }
                if (news.isNewsDiscuss()) {
                    PostActivity.start(requireActivity(), 3)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        binding<NewsContentBinding>()?.let { binding ->
            recyclerView = binding.listContent
            binding.listContent.setAdapter(paragraphAdapter)
            // A null item animator means payload rebinds and resubmitted lists are not animated.
            binding.listContent.setItemAnimator(null)
            val browserMode:Int = try {
                // Browser mode defaults to 1, and a failed read also falls back to 1.
                MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", 1)?:1
            }catch (e:Exception){
                e.toString()
                1
            }
            // Mode 1 draws 1 dp dividers inset 16 dp on both sides. Any other mode draws 6 dp
            // dividers without those insets.
            val widthResult:Int = if (browserMode==1) dpToPx(1).toInt() else dpToPx(6).toInt()
            binding.listContent.addItemDecoration(DividerDecoration(requireContext(), widthResult, ContextCompat.getColor(requireContext(), R.color.c3)).apply {
                if (browserMode==1){
                    leftInset = dpToPx(16f).toInt()
                    rightInset = dpToPx(16f).toInt()
                }
                headerFilter = object : DividerDecoration.DividerRule {

                    // A divider is special when the item above the position says so. Position 0
                    // has no item above and is never special.
                    override fun isSpecialDivider(position: Int): Boolean {
                        return paragraphAdapter?.let { adapter ->
                            if (position - 1 >= 0) adapter.currentList[position - 1].checkSpecialDivider() else false
                        } ?: false
                    }

                    // With no adapter every divider is skipped. Otherwise the item's
                    // checkDrawDivider result is used as the skip decision.
                    override fun shouldSkip(position: Int): Boolean {
                        return paragraphAdapter?.let { adapter ->
                            adapter.currentList[position].checkDrawDivider()
                        } ?: true
                    }
                }
            })
            binding.listContent.apply {
                layoutManager = LinearLayoutManagerWrapper(requireContext())
            }
            //滚动事件
            FastScrollerHelper.attach(binding.scrollbar, binding.listContent)
        }
    }

    override fun refreshUi() {
        news?.let { news ->
            if (Analytics.isPremiumUser()) {
                if (news.isVoiceNews() || news.isVideoNews()) {
                    TtsManager.tts?.isSpeaking()
                    if (TtsManager.tts?.isSpeaking() == true && TtsManager.activeSlot == 0) {
                        NewsApplication.appContext().sendBroadcast(
                            TtsPushReceiver.broadcastIntent().apply {
                                putExtra("fromNewsDetail", false)
                            }
                        )
                    }
                }
            }

            if (news.isVoiceNews()) {
                // Voice news get a fresh inline player view whose play button uses
                // PlayPauseClickAction with mode 2.
                voiceBinding = VoicePlayerBinding.inflate(layoutInflater)
                voiceBinding?.playButton?.setOnClickListener(PlayPauseClickAction(this, voiceBinding!!, 2))
            }

            // Each refresh rebuilds the list from scratch: it is cleared here, then gets the first
            // paragraph, and later the HTML body and closing items.
            allParagraphList.clear()
            // Any object type other than New shows the post layout. While finishPostAction is
            // false, the hint is marked shown and fades in over 1 s after 800 ms.
            // LoopAnimatorListener receives the fade-out, which waits 5 s.
            if (news.getObjType() != ObjTypeEnum.New.type) {
                binding<NewsContentBinding>()?.layoutPost?.visibility = View.VISIBLE
                if (!PostActivity.finishPostAction()) {
                    PostActivity.setPostHintShown()

                    binding<NewsContentBinding>()?.layoutHint?.run {
                        alpha = 0f
                        //渐现过程
                        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                            duration = 1000
                            interpolator = DecelerateInterpolator()
                            startDelay = 800
                        }
                        //渐淡过程
                        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                            duration = 1000
                            startDelay = 5000
                        }
                        fadeIn.start()
                        fadeIn.addListener(LoopAnimatorListener(fadeOut))
                    }

                } else {
                    binding<NewsContentBinding>()?.layoutHint?.visibility = View.GONE
                }
            }
            this.news?.let {
                val data =
                    ParagraphModel.HtmlFirstParagraph(
                        it
                    )
                allParagraphList.add(data)

                ArrayList<ParagraphModel>().let { pendingNews ->
                    pendingNews.addAll(allParagraphList)
                    paragraphAdapter?.submitList(pendingNews)
                }
            }

            // Discuss and post types load their own details. Every other type loads as news, with
            // the second argument true only when newsFrom is 100016.
            val objType = news.getObjType()
            if (objType == ObjTypeEnum.Discuss.type) {
                detailViewModel.loadDiscussDetail(news.getNewsId())
            } else if (objType == ObjTypeEnum.Post.type) {
                detailViewModel.loadPostDetail(news.getNewsId())
            } else {
                detailViewModel.loadNewsDetail(news.getNewsId(), newsFrom == 100016, false)
            }

            if (news.isVoiceNews()) {
                hideFloatView()
                // One player is reused across refreshes: old media items are cleared before the
                // voice URI is set and prepared.
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(PlayerStateListener(this))
                }
                player?.let {
                    it.clearMediaItems()
                    it.setMediaItem(MediaItem.fromUri(news.getVoiceId()))
                    it.prepare()
                }
            }
        }
    }

    override fun onRefresh() {
        paragraphAdapter?.let { adapter ->
            try {
                // The anchor is the top of the first visible related-news or ad view, and
                // scrolling by it brings that view to the top. When neither is on screen the
                // anchor stays 0, and ReadSourceScrollJob jumps to the ad item's index instead.
                val index = adapter.currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                // Returns when the item is at position 0 or absent (-1).
                if (index <= 0) return
                binding<NewsContentBinding>()?.let { b ->
                    val layoutManager = b.listContent.layoutManager ?: return
                    if (layoutManager !is LinearLayoutManager) return

                    val firstChildPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastChildPosition = layoutManager.findLastVisibleItemPosition()
                    val ref = Ref.IntRef()
                    // With no visible items, both positions are -1 and the loop finds no view.
                    for (i in firstChildPosition..lastChildPosition) {
                        val view = layoutManager.findViewByPosition(i) ?: continue
                        val holder = b.listContent.getChildViewHolder(view)
                        if (holder is RelatedNewsViewHolder) {
                            ref.element = view.top
                            break
                        }
                        if (holder is AdDetailRecommendViewHolder) {
                            ref.element = view.top
                            break
                        }
                    }
                    lifecycleScope.launch {
                        ReadSourceScrollJob(ref, b, index, this@NewsPlayerHolder).run()
                    }
                }
            } catch (err: Exception) {
                err.printStackTrace()
            }
        }
    }


    override fun onDestroy() {
        player?.let {
            // Releases the player and clears the reference, so a later refreshUi builds a new one
            // instead of reusing a released instance.
            it.release()
            player = null
        }
        try {
            ImageViewerActivity.clearCache(requireContext().toString())
        } catch (t: Exception) {
            t.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Remembers whether audio was playing, so onResume restarts only playback that was
        // running; paused audio stays paused.
        resumePlayback = player?.isPlaying == true
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (resumePlayback && player?.isPlaying == false && isResumed) player?.play()
        resumePlayback = false
    }

    override fun createAdapter() {
        // The header view passed is the inline voice player root. It is null while voiceBinding is
        // unset, which is the case until refreshUi inflates it for voice news.
        paragraphAdapter =
            NewsPlayerAdapter(
                voiceBinding?.root,
                null,
                requireActivity(),
                onItemClick,
                onItemAction,
                this
            )
    }

    override fun createBinding(): ViewBinding {
        // This content layout is the NewsContentBinding that the other methods look up through
        // binding<NewsContentBinding>().
        return NewsContentBinding.inflate(layoutInflater)
    }
}
