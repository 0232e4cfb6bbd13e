/*
 * Shows one news item as a RecyclerView of paragraph models, with separate handling for articles,
 * posts and discussions, voice news and video news. refreshUi picks a path from the news type: it
 * builds a post list, shows a loading first paragraph and requests the full text, or renders at
 * once through showNewsContent. The detail observer set up in registerObservers also ends in
 * showNewsContent, which merges the result of buildParagraphs into the base's allParagraphList and
 * submits a copy to the adapter. onPause and onResume post 1 and 0 to stateHandler, which destroys
 * or recreates the video WebView, and they also pause and resume the voice player. Read progress
 * comes from the content length ratio and the scroll position, and maxReadPercent keeps the
 * highest value seen.
 */
package app.newsdetail

import app.util.showLoadingMessage
import app.util.setThrottledClickListener
import app.util.dpToPx
import news.detail.adapter.NewsDetailAdapter
import ads.control.AdManager as AdConfig
import app.newslist.AdDetailRecommendViewHolder as AdViewHolder
import android.animation.ObjectAnimator
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.STATUS_LOADED_FULL
import com.telrenia.android.localnews.model.STATUS_LOADING_FULL
import com.telrenia.android.localnews.model.STATUS_SOURCE_READ
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.ui.binding.NewsContentBinding
import app.ui.binding.VoicePlayerBinding
import app.decoration.DividerDecoration
import app.util.DeviceUtils as KeyguardUtils
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.newslist.NewsDefaultHolder as RecommendNewsViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageManager
import adapter.DispatchClickListener as VoiceClickListener
import app.home.jobs.KindedObserver
import app.network.api.UserCenter as RemoteConfigManager
import app.news.list.Resource
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar.Companion as ScrollBarHelper
import app.tts.TtsPushReceiver
import app.util.NewsContentFormatter
import app.util.Analytics
import app.util.TtsManager
import util.ViewUtils
import androidx.viewbinding.ViewBinding
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Detail page for articles, posts, voice and video news, rendered as a list of paragraphs.
 */
class NewsDetailFragment : NewsDetailBaseFragment<NewsContentBinding>() {

    /**
     * Set true in onResume and false in onPause; onResume checks it before restarting the voice
     * player.
     */
    var isPageResumed = false
    /**
     * Inflated by refreshUi only for voice news; createAdapter passes its root to the adapter,
     * which is null if refreshUi has not run yet.
     */
    var voiceBinding: VoicePlayerBinding? = null
    /**
     * Created lazily in refreshUi for voice news and reused on later refreshes; onDestroy releases
     * it and sets it to null.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Starts at 0, so a first resume message (what 0) is ignored; only a 1 followed by a later 0
     * recreates the WebView.
     */
    var lastState = 0
    /**
     * Exists only for video news; it is destroyed and nulled when the page pauses and built again
     * by initVideoWebView on resume.
     */
    var videoWebView: NewsWebView? = null
    /**
     * Only grows: the detail observer and computeReadPercent both replace it only with a larger
     * value.
     */
    var maxReadPercent = 0

    /** The base's paragraph adapter. */
    private var adapter: NewsDetailAdapter?
        get() = paragraphAdapter
        set(value) {
            // Writes through to the base's paragraphAdapter, so the adapter built in createAdapter
            // is the one the base class sees.
            paragraphAdapter = value
        }

    /** The paragraphs shown after the news body (recommendations, ads), built by LiveObserverCoroutine. */
    // Set when the back-to-top button scrolled the list up
    var isBackTopClicked = false
    private var appendedParagraphs: List<ParagraphModel>
        get() = paragraphList
        set(value) {
            // Stores a new ArrayList rather than the list passed in, so the filtered result from
            // the font observer replaces the base's paragraphList.
            paragraphList = ArrayList(value)
        }

    // what == 0: page resumed, what == 1: page paused
    val stateHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every WebView call below happens on the UI thread.
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // Only a change of state acts; repeated pause or repeated resume messages are dropped.
            if (lastState != what) {
                lastState = what
                if (what != 0) {
                    if (what == 1) {
                        val current = news
                        if (current != null && current.isVideoNews()) {
                            // The video is stopped and the page blanked and paused before destroy,
                            // so playback ends before the view is released.
                            videoWebView?.let { webView ->
                                webView.stopVideo()
                                webView.stopLoading()
                                webView.loadUrl("about:blank")
                                webView.onPause()
                            }
                            videoWebView?.destroy()
                            // Clearing the field lets initVideoWebView's null check build a fresh
                            // view on the next resume.
                            videoWebView = null
                        }
                    }
                } else {
                    val current = news
                    if (current != null && current.isVideoNews()) {
                        initVideoWebView()
                    }
                    // Gives the adapter the new view, or null for news that is not video.
                    adapter?.setWebView(videoWebView)
                }
            }
        }
    }
    /**
     * Backing value for durationText, shown as "00:00" until a duration is known.
     */
    var playTime = "00:00"
    // The voice's total time as shown after the position ("mm:ss")
    var durationText: String
        get() = playTime
        set(value) {
            playTime = value
        }
    // Redraws the voice progress each second while playing (ProgressUpdateCallback2)
    val playbackHandler = Handler(Looper.getMainLooper(), ProgressUpdateCallback2(this))
    // Play the voice as soon as it is ready (else it waits for the play button)
    var autoPlay = false
    // Whether the voice was set to play when the page was paused
    private var resumeVoicePlayback = false

    /**
     * True only when part of the view lies on screen and the base's pendingScrollIndex is 0.
     */
    internal fun isViewVisibleOnScreen(view: View): Boolean {
        return view.getLocalVisibleRect(Rect()) && pendingScrollIndex == 0
    }

    override fun registerObservers() {
        // Each result posted to this LiveData goes through newsObserver below.
        val newsDetail = detailViewModel.newsDetailResultBackup
        val newsObserver: (Any?) -> Unit = { value ->
            val loaded = (value as Resource<*>?)?.content as News?
            var percent = 0
            if (loaded != null) {
                // A result whose newsId is 0 is ignored entirely, and the loading view stays up.
                if (loaded.newsId != 0L) {
                    // The first loaded result becomes the page's news when the page was opened
                    // without one.
                    if (news == null) {
                        news = loaded
                        // Opened without a stored row: the screen binds the row just stored (title, like bar, menu).
                        (activity as? NewsDetailActivity)?.takeIf { it.news == null }?.viewModel?.getNewsById(loaded.id)
                    }
                    try {
                        // For example, 1500 characters held out of a contentLength of 3000 gives
                        // 50; if this throws, percent stays 0.
                        percent = Math.rint(loaded.content.length * 100.0 / loaded.contentLength).toInt()
                    } catch (e: Throwable) {
                    }
                    // The observer only raises the stored maximum and never lowers it.
                    if (maxReadPercent < percent) {
                        maxReadPercent = percent
                    }
                    news?.let { loaded.copyDetailInfo(it) }
                    if (loaded.isShowFullContent() && Analytics.isPremiumUser() || loaded.linkUrlEmpty()) {
                        showNewsContent(true, true)
                    } else {
                        showNewsContent(true, true)
                    }
                }
            } else {
                // A null result still hides the loading view and shows whatever news is already
                // held.
                showNewsContent(true, true)
            }
        }
        newsDetail.observe(this, KindedObserver(newsObserver, 1))

        val fontChangeObserver: (NewsFontChangeEvent) -> Unit = {
            val current = news
            if (current != null) {
                // Types other than articles keep their list, and only the first item is rebound
                // with the "changeFont" payload.
                if (current.objType != ObjTypeEnum.New.type) {
                    adapter?.onFontChanged()
                    adapter?.notifyItemChanged(0, "changeFont")
                } else {
                    // Articles rebuild their body paragraphs from scratch, then put the appended
                    // paragraphs back after them.
                    allParagraphList.clear()
                    val paragraphs = buildParagraphs()
                    allParagraphList.addAll(paragraphs)
                    val list = ArrayList<ParagraphModel>()
                    list.addAll(allParagraphList)
                    val size = allParagraphList.size
                    // In ad-free mode the ad items are removed, and the setter stores the filtered
                    // list back into the base.
                    if (AdConfig.isAdFree()) {
                        appendedParagraphs = appendedParagraphs.filter {
                            it !is ParagraphModel.AdItemRecommendNews && it !is ParagraphModel.AdItem
                        }
                    }
                    if (appendedParagraphs.isNotEmpty()) {
                        // Inserted at the body's end: 5 body paragraphs and 3 appended ones give 8
                        // items, with the appended ones at positions 5 to 7.
                        list.addAll(size, appendedParagraphs)
                        appendedParagraphs.size
                    }
                    adapter?.onFontChanged()
                    // notifyDataSetChanged after submitList forces every row to rebind, even rows
                    // the diff would treat as unchanged.
                    adapter?.submitList(list)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // When no event view model exists, font changes are never observed.
        val eventBus = AppViewModelHolder.getEventViewModel() as EventBusCore?
        eventBus?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            fontChangeObserver
        )
    }

    /**
     * Appends the current allParagraphList to the list passed in, which changes the caller's list.
     */
    override fun onParagraphsLoaded(list: ArrayList<ParagraphModel>) {
        list.addAll(allParagraphList)
    }

    override fun refreshUi() {
        val current = news
        if (current != null) {
            // For premium voice or video news, read-aloud that is speaking in slot 0 is paused by
            // broadcast so two audio sources do not overlap.
            val ttsEnabled = Analytics.isPremiumUser()
            if (ttsEnabled && (current.isVoiceNews() || current.isVideoNews())) {
                TtsManager.tts?.isSpeaking
                val textToSpeech = TtsManager.tts
                if ((textToSpeech?.isSpeaking ?: false) && TtsManager.activeSlot == 0) {
                    val context = NewsApplication.appContext()
                    val intent = TtsPushReceiver.createPauseIntent()
                    intent.putExtra("fromNewsDetail", false)
                    context.sendBroadcast(intent)
                }
            }
            // Does nothing unless the news is video and no view exists yet.
            initVideoWebView()
            adapter?.setWebView(videoWebView)
            val voiceNews = news
            if (voiceNews != null && voiceNews.isVoiceNews()) {
                // A new player layout is inflated on every refresh, and its play button is wired
                // to VoiceClickListener.
                val playerBinding = VoicePlayerBinding.inflate(layoutInflater)
                voiceBinding = playerBinding
                playerBinding.playControl.setOnClickListener(VoiceClickListener(this, playerBinding, 1))
            }
            val loaded = news
            if (loaded != null) {
                // Each refresh rebuilds the list from empty.
                allParagraphList.clear()
                // Posts and discussions use their own short list instead of paragraphs parsed from
                // the body.
                if (loaded.objType != ObjTypeEnum.New.type) {
                    hideLoadingView()
                    val post = news
                    if (post != null) {
                        (binding as NewsContentBinding?)?.layoutPost?.visibility = View.VISIBLE
                        // The hint is shown once: it fades in over 1 s after 800 ms, and the
                        // listener then starts the fade-out, which begins 5 s later.
                        if (!PostActivity.isHintShown()) {
                            PostActivity.markHintShown()
                            (binding as NewsContentBinding?)?.layoutHint?.let { linearLayout ->
                                linearLayout.alpha = 0.0f
                                val fadeIn = ObjectAnimator.ofFloat(linearLayout, "alpha", 0.0f, 1.0f)
                                fadeIn.duration = 1000L
                                fadeIn.interpolator = DecelerateInterpolator()
                                fadeIn.startDelay = 800L
                                val fadeOut = ObjectAnimator.ofFloat(linearLayout, "alpha", 1.0f, 0.0f)
                                fadeOut.duration = 1000L
                                fadeOut.startDelay = 5000L
                                fadeIn.start()
                                fadeIn.addListener(HintFadeOutListener(fadeOut))
                            }
                        } else {
                            (binding as NewsContentBinding?)?.layoutHint?.visibility = View.GONE
                        }
                        // For posts, the image entry is shown only with a cover in no-picture
                        // mode, and imageContents is refilled with the big URLs from the user
                        // content.
                        if (post.objType == ObjTypeEnum.Post.type) {
                            if (post.noPicModeHasCover()) {
                                (binding as NewsContentBinding?)?.actionViewImage?.visibility = View.VISIBLE
                            } else {
                                (binding as NewsContentBinding?)?.actionViewImage?.visibility = View.GONE
                            }
                            post.imageContents?.clear()
                            val imageContents = post.imageContents
                            if (imageContents != null) {
                                val userContent = post.userContentFromJson
                                if (userContent != null) {
                                    imageContents.addAll(userContent.imgList.map { it.bigUrl })
                                }
                            }
                        }
                        // The list holds the discussion item, a last paragraph with empty text
                        // and, unless ad-free, a recommend ad with a random UUID key.
                        val list = ArrayList<ParagraphModel>()
                        list.add(ParagraphModel.PostDiscussItem(post))
                        list.add(ParagraphModel.NewsLastParagraph(post, ""))
                        if (!AdConfig.isAdFree()) {
                            list.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                        }
                        allParagraphList.clear()
                        allParagraphList.addAll(list)
                        // A copy is submitted so that later changes to allParagraphList do not
                        // change the adapter's list.
                        adapter?.submitList(ArrayList(allParagraphList))
                        onContentLoaded()
                    }
                } else if (loaded.isShowFullContent() && Analytics.isPremiumUser()) {
                    val fullNews = news
                    if (fullNews != null) {
                        val paragraph = ParagraphModel.FirstParagraph(fullNews, fullNews.content, STATUS_LOADING_FULL)
                        allParagraphList.add(paragraph)
                        adapter?.submitList(ArrayList(allParagraphList))
                    }
                    // If the full text is needed it is requested, and the observer renders it when
                    // it arrives; otherwise it renders now.
                    if (loaded.needLoadFullContent()) {
                        detailViewModel.loadNewsDetail(loaded.newsId, newsFrom == 100016, false)
                    } else {
                        showNewsContent(true, true)
                    }
                } else if (loaded.isAiNews()) {
                    // AI news and news without a link URL are always fetched before anything is
                    // rendered.
                    detailViewModel.loadNewsDetail(loaded.newsId, newsFrom == 100016, false)
                } else if (loaded.linkUrlEmpty()) {
                    detailViewModel.loadNewsDetail(loaded.newsId, newsFrom == 100016, false)
                } else {
                    showNewsContent(true, true)
                }
            }
            val audioNews = news
            // For voice news the floating view is hidden, and the single player gets its media
            // replaced with voiceId and is prepared.
            if (audioNews != null && audioNews.isVoiceNews()) {
                hideFloatView()
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(VoicePlayerListener(this))
                }
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(audioNews.voiceId))
                player?.prepare()
            }
        }
    }

    /**
     * Restores the saved offset by scrolling the difference: saved 1200 and current 300 give
     * scrollBy(0, 900).
     */
    override fun updateLoadingState() {
        try {
            (binding as NewsContentBinding?)?.listContent?.let {
                it.scrollBy(0, savedScrollY - it.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveScrollState() {
        // Becomes 0 when there is no binding or list.
        savedScrollY = (binding as NewsContentBinding?)?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * Starts from the share of content held, then in premium full-content mode takes the larger
     * value from scroll position, else 100 once reading is finished.
     */
    fun calculateReadPercent(): Int {
        val current = news
        var percent = 0.0
        if (current != null) {
            try {
                percent = current.content.length * 100.0 / current.contentLength
            } catch (e: Throwable) {
            }
            current.content.length
            current.contentLength
        }
        val fullContent = Analytics.isPremiumUser() && news?.isShowFullContent() == true
        if (fullContent) {
            val recyclerView = (binding as NewsContentBinding?)?.listContent
            if (recyclerView != null) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Counts items up to the last one that is visible; a last item with more than two
                // thirds on screen also counts.
                var lastVisible = manager.findLastVisibleItemPosition()
                val view = manager.findViewByPosition(lastVisible)
                if (view != null) {
                    val height = view.height
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val top = location[1]
                    // count the last item as read once two thirds of it are on screen
                    if ((rect.bottom - top) * 100.0 / height > 66.0) {
                        lastVisible++
                    }
                }
                // Position 0 counts as 1, so the top item alone still gives a nonzero share.
                if (lastVisible == 0) {
                    lastVisible = 1
                }
                // The last paragraph's index plus one is the item count of the body; when it is
                // not found, indexOfFirst gives -1, this becomes 0 and the position ratio is
                // skipped.
                var lastParagraphCount: Int? = adapter?.currentList?.indexOfFirst {
                    it is ParagraphModel.NewsComplianceDisplayLastParagraph || it is ParagraphModel.NewsLastParagraph
                }
                if (lastParagraphCount != null) {
                    lastParagraphCount += 1
                }
                if (lastParagraphCount != 0) {
                    // Example: last visible index 3 with 70% shown becomes 4; a last paragraph at
                    // index 7 gives 8; 4 * 100 / 8 = 50.
                    percent = Math.max(percent, lastVisible * 100.0 / (lastParagraphCount ?: lastVisible))
                }
            }
        } else if (isReadFinished) {
            percent = 100.0
        }
        // Clamped to 100 and rounded to the nearest integer.
        return Math.rint(if (percent > 100.0) 100.0 else percent).toInt()
    }

    fun hideFloatView() {
        // Acts only while the floating player is visible, and it also stops its animation.
        if ((binding as NewsContentBinding?)?.floatView?.visibility == View.VISIBLE) {
            (binding as NewsContentBinding?)?.floatView?.visibility = View.GONE
            (binding as NewsContentBinding?)?.lottiePlay?.pauseAnimation()
        }
    }

    fun initVideoWebView() {
        val current = news
        // Builds a view only for video news, when none exists and the fragment is added.
        if (current != null && current.isVideoNews() && videoWebView == null && isAdded) {
            val context = requireContext()
            val view = NewsWebView(context)
            // Lets the video start without a user tap.
            view.settings.mediaPlaybackRequiresUserGesture = false
            videoWebView = view
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            if (isAdded && activity != null) {
                // The view is attached to the activity only while the fragment is still added.
                ViewUtils.attachWebView(requireActivity(), videoWebView)
            }
            current.videoId.contains("www.cbsnews.com")
            Objects.toString(videoWebView)
        }
    }

    fun buildParagraphs(): ArrayList<ParagraphModel> {
        var list = ArrayList<ParagraphModel>()
        // No news, or a detached fragment, gives an empty list.
        if (news == null) {
            return list
        }
        if (isAdded && activity != null) {
            val fullContent = Analytics.isPremiumUser() && news!!.isShowFullContent()
            // Without full content and with a source link, only an excerpt is shown.
            if (!fullContent && !news!!.linkUrlEmpty()) {
                // only a short excerpt is shown, the rest is read at the source
                list = ArrayList()
                val current = news
                if (current != null) {
                    // The limit is 200, or the current language's limit from the visible config,
                    // or that config's default when the language has none.
                    var limit = 200
                    if (RemoteConfigManager.getVisibleConfig() != null) {
                        val langLimit = RemoteConfigManager.getVisibleConfig()?.langLimit
                            ?.get(LanguageManager.currentLanguage)
                        if (langLimit != null) {
                            limit = langLimit
                        } else {
                            RemoteConfigManager.getVisibleConfig()?.let { limit = it.defaultLimit }
                        }
                    }
                    val excerpt = current.getSubstringWithoutSpacesAndNewlines(limit)
                    // The excerpt list holds two items: an empty loaded first paragraph and the
                    // compliance paragraph with the excerpt.
                    list.add(ParagraphModel.FirstParagraph(current, "", STATUS_LOADED_FULL))
                    list.add(ParagraphModel.NewsComplianceDisplayLastParagraph(current, excerpt))
                }
                return list
            }
            // Otherwise the full body is formatted, and forceImage decides whether images are
            // included.
            list = NewsContentFormatter.buildParagraphs(requireActivity(), news!!, forceImage)
        }
        return list
    }

    /** The listen button: this news and its paragraphs go to the read-aloud receiver. */
    fun publishToTts() = syncTtsParagraphs()

    fun syncTtsParagraphs() {
        // The receiver always gets this news, but it gets the paragraphs only when it is active.
        TtsPushReceiver.currentNews = news
        if (TtsPushReceiver.isActive()) {
            TtsPushReceiver.paragraphs.clear()
            TtsPushReceiver.paragraphs.addAll(allParagraphList)
            TtsPushReceiver.paragraphTexts
        }
    }

    /**
     * Builds the paragraphs and merges them into allParagraphList, reusing an existing first
     * paragraph, then hands TTS the result.
     */
    fun showNewsContent(hideLoading: Boolean, showImageEntry: Boolean) {
        if (hideLoading) {
            hideLoadingView()
        }
        val current = news
        if (current != null) {
            val contentBinding = binding as NewsContentBinding?
            if (contentBinding != null) {
                // The show-pictures button appears only when asked, when the news has images or a
                // no-picture cover, and while images are not already forced.
                if (showImageEntry && (current.isNewsImageContent() || current.noPicModeHasCover()) && !forceImage) {
                    contentBinding.actionViewImage.visibility = View.VISIBLE
                    Analytics.logEvent("Sum_NewsDetail_ShowPicture_Show")
                } else {
                    contentBinding.actionViewImage.visibility = View.GONE
                }
                var content = current.content
                val list = buildParagraphs()
                val size = list.size
                // The shown text comes from the built first paragraph when there is one, else from
                // news.content.
                if (size > 0) {
                    val model = list[0]
                    if (model is ParagraphModel.FirstParagraph) {
                        content = model.paragraph
                    }
                }
                // The ad is added after size is taken, so size counts only the built paragraphs.
                if (!AdConfig.isAdFree()) {
                    list.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                }
                // Exactly one built paragraph means the article is read at the source; any other
                // count means it is fully loaded.
                val status = if (size == 1) {
                    STATUS_SOURCE_READ
                } else {
                    STATUS_LOADED_FULL
                }
                // If a first paragraph is already listed (the loading placeholder), the built one
                // is dropped and the placeholder is updated in place.
                if (allParagraphList.isNotEmpty() && allParagraphList[0] is ParagraphModel.FirstParagraph) {
                    if (list.size > 0) {
                        list.removeAt(0)
                    }
                    (allParagraphList[0] as ParagraphModel.FirstParagraph).status = status
                    (allParagraphList[0] as ParagraphModel.FirstParagraph).paragraph = content
                    adapter?.notifyItemChanged(0, status)
                }
                // Example: a placeholder plus 4 built paragraphs and an ad gives the placeholder
                // followed by 3 paragraphs and the ad; with a size of 1 nothing is appended.
                if (size != 1) {
                    allParagraphList.addAll(allParagraphList.size, list)
                    adapter?.submitList(ArrayList(allParagraphList))
                }
                // Premium users with TTS support get the new paragraphs published to the
                // read-aloud receiver.
                if (Analytics.isPremiumUser() && current.isSupportTts()) {
                    syncTtsParagraphs()
                    Analytics.logEvent("Sum_ListenNewsIcon_Show")
                }
            }
        }
        // Runs even when there is no news or binding.
        onContentLoaded()
    }

    override fun initViews() {
        val contentBinding = binding as NewsContentBinding?
        if (contentBinding != null) {
            recyclerView = contentBinding.listContent
            contentBinding.listContent.adapter = adapter
            var browserMode: Int
            try {
                // The stored browser mode defaults to 1, and a read error also falls back to 1.
                browserMode = MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", 1)
            } catch (e: Exception) {
                e.toString()
                browserMode = 1
            }
            // Mode 1 gives a 1 dp divider inset 16 dp on each side; any other mode gives a 6 dp
            // divider across the full width.
            val dividerHeight = (if (browserMode == 1) dpToPx(1) else dpToPx(6)).toInt()
            val color = ContextCompat.getColor(requireContext(), R.color.c3)
            val decoration = DividerDecoration(requireContext(), dividerHeight, color)
            if (browserMode == 1) {
                decoration.paddingStart = dpToPx(16.0f).toInt()
                decoration.paddingEnd = dpToPx(16.0f).toInt()
            }
            decoration.dividerRule = object : DividerDecoration.DividerRule {
                override fun shouldDrawDivider(position: Int): Boolean {
                    val innerAdapter = adapter
                    var draw = true
                    if (innerAdapter != null) {
                        // Each item decides whether a divider is drawn below it.
                        val model = innerAdapter.currentList[position]
                        if (model != null) {
                            draw = model.checkDrawDivider()
                        }
                    }
                    return draw
                }

                override fun isSpecialDivider(position: Int): Boolean {
                    val innerAdapter = adapter
                    var special = false
                    if (innerAdapter != null) {
                        // A special divider depends on the item before it, so position 0 is never
                        // special.
                        val previous = position - 1
                        if (previous >= 0) {
                            val model = innerAdapter.currentList[previous]
                            if (model != null) {
                                special = model.checkSpecialDivider()
                            }
                        }
                    }
                    return special
                }
            }
            contentBinding.listContent.addItemDecoration(decoration)
            // With no item animator, in-place updates such as the first paragraph's status are
            // applied without animation.
            contentBinding.listContent.itemAnimator = null
            contentBinding.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            ScrollBarHelper.attach(contentBinding.scrollbar, contentBinding.listContent)
        }
    }

    override fun initListeners() {
        super.initListeners()
        val viewBinding = binding as NewsContentBinding?
        if (viewBinding != null) {
            // Holds a scroll value that NewsScrollListener reads and updates across scroll events.
            val scrollTop = AtomicReference<Int?>(0)
            viewBinding.listContent.addOnScrollListener(scrollListener)
            viewBinding.listContent.addOnScrollListener(NewsScrollListener(scrollTop, this, viewBinding))
            val floatView = viewBinding.floatView
            // Toggles the voice player and swaps the playing animation for the pause icon; nothing
            // happens when no player exists.
            floatView.setOnClickLister {
                val exoPlayer = player
                if (exoPlayer != null) {
                    if (exoPlayer.isPlaying) {
                        (binding as NewsContentBinding?)?.lottiePlay?.pauseAnimation()
                        (binding as NewsContentBinding?)?.lottiePlay?.visibility = View.GONE
                        (binding as NewsContentBinding?)?.ivPause?.visibility = View.VISIBLE
                        player?.pause()
                    } else {
                        // restart from the beginning when playback has finished
                        if (exoPlayer.currentPosition >= exoPlayer.duration) {
                            // A finished track (position at or past duration) restarts from 0 and
                            // resets the progress bar.
                            exoPlayer.seekTo(0L)
                            voiceBinding?.progressBar?.progress = 0
                        }
                        (binding as NewsContentBinding?)?.ivPause?.visibility = View.GONE
                        player?.play()
                        (binding as NewsContentBinding?)?.lottiePlay?.visibility = View.VISIBLE
                        (binding as NewsContentBinding?)?.lottiePlay?.playAnimation()
                    }
                }
            }
            // ContentLayoutListener is given this fragment and the binding, and runs on each
            // global layout of the list.
            viewBinding.listContent.viewTreeObserver
                .addOnGlobalLayoutListener(ContentLayoutListener(this, viewBinding))

            viewBinding.actionViewImage.setThrottledClickListener { view ->
                view.visibility = View.GONE
                val keyguardManager =
                    NewsApplication.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                val state = if (KeyguardUtils.isLocked(keyguardManager)) "Lockscreen" else "UnlockScreen"
                Analytics.logEventWithParam("Sum_NewsDetail_ShowPicture_Click", "From", state)
                forceImage = true
                adapter?.onImageModeEnabled()
                val current = news
                // Posts and discussions are left alone; for other news only the first paragraph is
                // kept and the rest is rebuilt with images.
                if (current != null && !current.isNewsPostDiscuss() && allParagraphList.size > 0) {
                    val first = allParagraphList[0]
                    allParagraphList.clear()
                    allParagraphList.add(first)
                    // Passing false keeps the loading view as it is and keeps the image button
                    // hidden.
                    showNewsContent(false, false)
                    (binding as NewsContentBinding?)?.listContent?.scrollToPosition(0)
                }
                val message = getString(R.string.App_Image_Mode_Show)
                // The image-mode message string is shown through showLoadingMessage.
                showLoadingMessage(message)
            }

            viewBinding.actionTop.setThrottledClickListener {
                try {
                    val context = requireContext()
                    val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    manager.isKeyguardSecure
                    manager.isKeyguardLocked
                    manager.isDeviceLocked
                    manager.isDeviceSecure
                    val state = if (manager.isKeyguardLocked) "Lockscreen" else "UnlockScreen"
                    Analytics.logEventWithParams("Back_Top_Click", "From", "NewsDetails", "State", state)
                    // isBackTopClicked is set so other code can tell this upward scroll came from
                    // the button.
                    isBackTopClicked = true
                    // stopScroll cancels any fling first; otherwise the fling could keep moving
                    // the list after the jump.
                    viewBinding.listContent.stopScroll()
                    viewBinding.listContent.scrollToPosition(0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            viewBinding.actionPost.setThrottledClickListener {
                val current = news
                if (current != null) {
                    // Posts open PostActivity with 2 and discussions with 3; both checks run
                    // independently.
                    if (current.isNewsPost()) {
                        PostActivity.start(requireActivity(), 2)
                    }
                    if (current.isNewsDiscuss()) {
                        PostActivity.start(requireActivity(), 3)
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        val listAdapter = adapter
        if (listAdapter != null) {
            try {
                // Works only when a recommend ad item exists after position 0.
                val adIndex = listAdapter.currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                if (adIndex > 0) {
                    val contentBinding = binding as NewsContentBinding?
                    if (contentBinding != null) {
                        val layoutManager = contentBinding.listContent.layoutManager
                        if (layoutManager != null && layoutManager is LinearLayoutManager) {
                            val firstVisible = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()
                            val itemTop = AtomicReference<Int?>(0)
                            // Records the top of the first visible recommendation or ad row; if
                            // none is visible, itemTop stays 0.
                            for (position in firstVisible..lastVisible) {
                                val view = layoutManager.findViewByPosition(position) ?: continue
                                val childViewHolder = contentBinding.listContent.getChildViewHolder(view)
                                if (childViewHolder is RecommendNewsViewHolder) {
                                    itemTop.set(view.top)
                                    break
                                }
                                if (childViewHolder is AdViewHolder) {
                                    itemTop.set(view.top)
                                    break
                                }
                            }
                            // The recorded top, the binding and the ad index go to
                            // ScrollRecoveryTask, which runs in the fragment's lifecycle scope.
                            lifecycleScope.launch(block = ScrollRecoveryTask(itemTop, contentBinding, adIndex, this))
                        }
                        return
                    }
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Frees the WebView and the player; the player field is cleared so later checks see no
        // player.
        videoWebView?.destroy()
        player?.release()
        player = null
        try {
            // Clears the image viewer cache keyed by this context's string form; a detached
            // fragment makes requireContext throw, which is caught.
            ImageViewerActivity.clearCache(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        // Posts 1 so stateHandler tears down the video view.
        stateHandler.sendEmptyMessage(1)
        // Remembers whether the voice was set to play, so onResume restarts only playback that was
        // running.
        resumeVoicePlayback = player?.playWhenReady == true
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPageResumed = true
        // Posts 0 so stateHandler rebuilds the video view after a pause.
        stateHandler.sendEmptyMessage(0)
        val exoPlayer = player
        if ((exoPlayer != null && !exoPlayer.isPlaying) && isPageResumed && resumeVoicePlayback) {
            player?.play()
        }
    }

    /**
     * Returns the running maximum, so scrolling back up never lowers the reported progress.
     */
    override fun computeReadPercent(): Int {
        val percent = calculateReadPercent()
        if (percent > maxReadPercent) {
            maxReadPercent = percent
        }
        return maxReadPercent
    }

    override fun createAdapter() {
        val layout = voiceBinding?.root
        val webView = videoWebView
        val activity = requireActivity()
        // The adapter gets the voice layout and WebView as they are now; a WebView built later
        // reaches it through setWebView.
        adapter = NewsDetailAdapter(layout, webView, activity, itemClickAction, imageLoadHandler, this)
    }

    override fun onVisibleChanged(visible: Boolean) {}

    override fun createBinding(): NewsContentBinding {
        // Inflates the content layout with the fragment's inflater.
        return NewsContentBinding.inflate(layoutInflater)
    }
}
