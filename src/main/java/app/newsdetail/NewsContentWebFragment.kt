/*
 * Shows a news article first as its web page inside a nested scroll container and, once the page
 * is replaced, as a native list of paragraphs followed by a last-paragraph item and, unless ads
 * are blocked, a recommendation ad item. refreshUi attaches the web view's progress and load
 * listeners, loads the article link once and binds the read-source bar according to whether the
 * device is locked. Each page completion leads to measureWeHeightByJs, which runs a per-host or
 * default height script and hands the result to WebViewHeightCallback. Scroll listeners on the
 * list and the container track the scrolled distance, report impressions and visible items, reveal
 * the back-to-top button and keep maxReadPercent at the highest value computeReadPercent has
 * given. Font-change events re-zoom the web view and, when the native list is shown, rebuild it.
 */
package app.newsdetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import app.util.Analytics
import app.util.WebHeightStore
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref.IntRef
import news.detail.adapter.NewsDetailAdapter
import app.newslist.AdDetailRecommendViewHolder
import ads.control.AdManager
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.callback2.ListenerCallbacks
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.STATUS_COMPLIANCE
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.ui.binding.FragmentNewsWebContentBinding
import app.decoration.DividerDecoration
import java.util.UUID
import json.GsonProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DeviceUtils as DeviceLockUtils
import app.news.viewholder.RelatedNewsViewHolder
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import app.util.NewsContentFormatter
import app.util.applyWebViewDarkMode
import app.util.dpToPx
import app.util.getScreenSize
import app.util.setThrottledClickListener

class NewsContentWebFragment : NewsDetailBaseFragment<FragmentNewsWebContentBinding>() {

    /**
     * With a nonzero tracked distance it waits 200 ms and smooth-scrolls the list by that
     * distance. Otherwise it jumps to position i, waits 200 ms and calls onRefresh to move toward
     * the recommendation item. Being suspend, it must run inside a coroutine.
     */
    private suspend fun scrollAfterReadSource(scrolledY0: IntRef, binding0: FragmentNewsDetailBinding, i: Int) {
        if (scrolledY0.element != 0) {
            delay(200)
            binding0.recyclerView.smoothScrollBy(0, scrolledY0.element)
        } else {
            binding0.recyclerView.scrollToPosition(i)
            delay(200)
            onRefresh()
        }
    }

    /**
     * Keeps the larger of the two heights: a script height of 3000 against a measured 2800 sets
     * jsCallWebViewContentHeight to 3000, while a script height of 2500 leaves it unchanged.
     */
    private suspend fun measureWebHeightCoroutine(binding: FragmentNewsDetailBinding) {
        if (WebHeightStore.jsContentHeight >= binding.webView.measureWebViewContentHeight) {
            binding.webView.jsCallWebViewContentHeight = WebHeightStore.jsContentHeight
        }
    }

    /**
     * scrolledY is shared with whoever created the ref, so the distance gathered here can be read
     * after this listener is detached.
     */
    private inner class ScrollStateListener(private val scrolledY: IntRef) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // The first and last visible positions are stored on every state change, not only
                // when the list comes to rest.
                pendingScrollIndex = layoutManager.findFirstVisibleItemPosition()
                pendingOffsetIndex = layoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportRecommendImpressions(
                        recyclerView,
                        pendingScrollIndex,
                        pendingOffsetIndex,
                        layoutManager
                    )
                    // Only at rest are impressions reported and the read percent raised, so
                    // maxReadPercent never drops.
                    val percent = computeReadPercent()
                    if (maxReadPercent < percent) {
                        maxReadPercent = percent
                    }
                }
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (screenHeight != 0) {
                    binding?.apply {
                        // The button appears once the offset reaches two screen heights while it
                        // is hidden: with screenHeight 2000 that is an offset of 4000 or more. The
                        // screenHeight check keeps an unset height from making the threshold zero.
                        if (this.recyclerView.computeVerticalScrollOffset() >= 2 * screenHeight && actionTop.visibility == View.GONE
                        ) {
                            Analytics.logSubEvent("Back_Top_Show", "From", "NewsDetails")
                            actionTop.visibility = View.VISIBLE
                            actionTop.animate().alpha(1f).setDuration(200).start()
                        }
                    }
                }
                // When lastNews is set, the more dialog is offered every time scrolling comes to
                // rest.
                lastNews?.also {
                    showMoreDialog(it)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The ref holds the net vertical distance: scrolling down 300 and then up 100 leaves
            // 200.
            scrolledY.element = scrolledY.element + dy
            reportVisibleItems(recyclerView, scrolledY.element)
            updateReportState(recyclerView)
        }
    }

    /**
     * A Gson type token that carries Map<String, String> past type erasure.
     */
    private class StringMapTypeToken : TypeToken<Map<String, String>>()


    /**
     * True while the native paragraph list is shown in place of the web page; setBottomBarVisible
     * builds the list only while this is false.
     */
    var needsRefresh = false
    /**
     * Guards loadUrl so that a repeated refreshUi does not reload the page.
     */
    var linkLoaded = false
    var webView: NestedScrollingNewsWebView? = null

    /**
     * The highest read percent seen so far; it is only ever raised.
     */
    var maxReadPercent = 0

    var showReadSource = true
    var firstLoad = true

    // The page's news as the web listeners read it (the loaded content; the page reported when broken)
    val contentData: News? get() = news
    val webNews: News? get() = news
    // A broken page (too short or too wide) is reported
    var web_news_event_enabled = true
    // The loading spinner shows until the page first completes
    var loadingVisible = true
    private var webContentReady = false

    fun setWebContentReady(ready: Boolean) {
        webContentReady = ready
    }

    /** The page completed the first time: the web container takes the screen, then the page is measured. */
    suspend fun showContentAfterLoading(binding: FragmentNewsDetailBinding) {
        // The layout step runs before measuring, so the script sees the container's final size.
        WebContentLayoutContinuation(this, binding).run()
        measureWeHeightByJs(false)
    }

    /** A later completion: the page is measured again. */
    fun updateContent(scrollTop: Boolean) = measureWeHeightByJs(scrollTop)

    /** After the script reported its height: the view is measured and the larger height taken. */
    internal suspend fun measureWebViewLoaded(binding: FragmentNewsDetailBinding) {
        // The view measurement runs first, so the comparison that follows uses a fresh measured
        // height.
        MeasureWebHeightTask(this).run()
        measureWebHeightCoroutine(binding)
    }

    override fun initViews() {
        // Runs on Main.immediate while the fragment is at least CREATED. When the list is shown it
        // clears needsRefresh, so setBottomBarVisible(true) rebuilds the list and sets the flag
        // again.
        val onFontChange = { _: NewsFontChangeEvent ->
            if (needsRefresh) {
                needsRefresh = false
                paragraphAdapter?.loadFontGear()
                setBottomBarVisible(true)
                paragraphAdapter?.notifyDataSetChanged()
            }

            val fontGear = try {
                // Gear 2 is used when nothing is stored or when reading MMKV throws.
                MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
            } catch (e: Exception) {
                e.toString()
                2
            }

            setWebFontSize(fontGear)
        }

        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onFontChange
        )
    }

    override fun onParagraphsLoaded(paragraphs: ArrayList<ParagraphModel>) {
        // Appends the fragment's current list to the list passed in; it does not replace it.
        paragraphs.addAll(allParagraphList)
    }

    override fun refreshUi() {
        // Nothing is wired until the news is set.
        news ?: return
        binding?.let { binding ->
            webView = binding.webView
            // progressState is shared between calls of WebProgressListener, so it can remember
            // progress across updates.
            val progressState = Ref.BooleanRef()
            // Reaching the page bottom quickly reports the list's visible items as if they came
            // from a scroll.
            webView?.setFastBottomDetectionListener { reportVisibleItems(binding.listContent, fromScroll = true) }

            binding.webView.setProgressListener(WebProgressListener(progressState, binding, this))
            binding.webView.setLoadListener(WebViewCallback(binding, this))

            applyWebViewDarkMode(requireActivity(), binding.webView)

            binding.webView.toString()

            news?.let { news ->
                binding.webView.let {
                    if (!linkLoaded) {
                        // A missing link loads an empty URL, and linkLoaded is set either way.
                        it.loadUrl(news.linkUrl ?: "")
                        linkLoaded = true
                    }
                }

                news?.let {
                    // On a locked device only the unlock action is passed; otherwise only
                    // ReadSourceAction, so exactly one of the two action slots is null.
                    val keyguard = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if (DeviceLockUtils.isLocked(keyguard)) {
                        binding.readSourceView.bindReadAction(it, null, UnlockReadSourceAction(this, it))
                    } else {
                        binding.readSourceView.bindReadAction(it, ReadSourceAction(binding), null)
                    }
                }
            }
        }
    }

    private fun setWebFontSize(fontGear: Int) {
        // The gear is turned into the web view's text zoom; nothing happens without a binding.
        binding?.let { NewsWebView.applyTextZoom(fontGear, it.webView) }
    }

    override fun saveScrollState() {
        // Saves the list's offset, or 0 without a binding.
        savedScrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun setBottomBarVisible(replaceWebPage: Boolean) {
        binding?.apply {
            // The loading layout is hidden on every call, even when the list is already built.
            loadLayout.visibility = View.GONE
            // The list is built at most once until needsRefresh is reset. A call with replaceWebPage =
            // true sets it, so later calls only hide the loading layout and report.
            if (!needsRefresh) {
                if (replaceWebPage) {
                    // the native paragraph list replaces the web page and the source bar
                    if (scrollView.indexOfChild(webView) != -1) {
                        scrollView.removeView(webView)
                    }

                    if (scrollView.indexOfChild(readSourceView) != -1) {
                        scrollView.removeView(readSourceView)
                    }

                    needsRefresh = true
                    // The list is cleared before it is rebuilt. The formatter's first element is
                    // reused and marked compliant when it is a FirstParagraph; otherwise a new
                    // FirstParagraph is made from the news content.
                    allParagraphList.clear()
                    news?.let { current ->
                        val paragraphs = if (news == null || !isAdded || activity == null) ArrayList() else
                            NewsContentFormatter.buildParagraphs(requireActivity(), news!!, forceImage)

                        allParagraphList.add(
                            (paragraphs.firstOrNull() as? ParagraphModel.FirstParagraph)?.apply {
                                status = STATUS_COMPLIANCE
                            } ?: ParagraphModel.FirstParagraph(current, current.content, STATUS_COMPLIANCE)
                        )
                    }
                }

                news?.let {
                    // The last flag is the inverse of replaceWebPage, so it is true only when the web
                    // page is still shown.
                    allParagraphList.add(ParagraphModel.NewsLastParagraph(it, "", !replaceWebPage))

                    if (!AdManager.isAdBlocked()) {
                        // A fresh UUID gives the ad item a new id on each build.
                        allParagraphList.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                    }
                    paragraphAdapter?.submitList(allParagraphList)
                }

                // Data loading starts only after the list has been submitted.
                loadNewsData()
            }
        }
        // The show report runs on every call, whether or not the list was rebuilt.
        reportNewsShow()

        // maxReadPercent only ever grows; getReadPercent raises it the same way.
        val readRangePercent = computeReadPercent()
        if (maxReadPercent < readRangePercent) {
            maxReadPercent = readRangePercent
        }
    }

    override fun computeReadPercent(): Int {
        // 15 is the value when there is no binding or the page has not loaded.
        var percent = 15.0
        binding?.let { binding ->
            when {
                // A click on the read-original action counts as fully read, whatever the page
                // state.
                readOriginalClicked -> percent = 100.0
                binding.webView.isPageLoaded -> {
                    val webRect = Rect()
                    // Both rectangles are in screen coordinates: a page bottom at 1800 inside a
                    // container ending at 2000 gives 100, while a bottom at or below 2000 gives
                    // 50.
                    binding.webView.getGlobalVisibleRect(webRect)

                    val dividerRect = Rect()
                    binding.scrollView.getGlobalVisibleRect(dividerRect)

                    // the page still reaches below the visible container: counted as half read
                    percent = if (webRect.bottom < dividerRect.bottom) {
                        100.0
                    } else {
                        100.0 / 2
                    }
                }
                else -> {
                    percent = 15.0
                }
            }
        }
        // Rounds to the nearest whole number, so 50.0 becomes 50.
        return Math.rint(percent).toInt()
    }

    /**
     * v is passed on to WebViewHeightCallback as the scroll-to-top flag.
     */
    fun measureWeHeightByJs(v: Boolean) {
        lifecycleScope.launch {
            // The relayout is queued in its own coroutine, apart from the script run below.
            binding?.webView?.requestLayout()
        }

        val binding = binding ?: return
        lifecycleScope.launch {
            val screenWidth = getScreenSize(requireActivity()).x
            // The height given to the callback is the screen height minus 220 dp.
            val screenHeight = getScreenSize(requireActivity()).y - dpToPx(220).toInt()

            val mUrl = news?.linkUrl ?: ""
            // per-host measuring scripts, keyed by host name
            val hashMapJs = try {
                val jsConfig = try {
                    MMKV.defaultMMKV().decodeString("web_view_js_map") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // The stored JSON becomes a host-to-script map; a read or parse failure leaves it
                // null, and then DefaultJs is used.
                GsonProvider.getGson().fromJson(jsConfig, HashMap::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            var js = DefaultJs
            try {
                val tryHost = Uri.parse(mUrl).host
                // A host script is used only when the map holds the host. With a "default" entry,
                // that script runs first and the host script runs only when it returns a falsy
                // value; without one, DefaultJs takes the first place.
                if (hashMapJs != null && hashMapJs.containsKey(tryHost)) {
                    js = if (hashMapJs.containsKey("default")) {
                        "(function(){${hashMapJs["default"]}})()||(function(){${hashMapJs[tryHost]}})()"
                    } else {
                        "$DefaultJs||(function(){${hashMapJs[tryHost]}})()"
                    }
                }
            } catch (ignore: Exception) {
            }

            // The callback receives the screen size, this fragment, the flag and the binding, and
            // acts on the script's returned object.
            binding.webView.evaluateJavascript(
                js,
                WebViewHeightCallback(screenWidth, screenHeight, this@NewsContentWebFragment, v, binding)
            )
        }
    }

    override fun createBinding(): FragmentNewsWebContentBinding {
        return FragmentNewsWebContentBinding.inflate(layoutInflater)
    }

    override fun updateLoadingState() {}

    override fun initData() {
        super.initData()

        binding?.apply {
            // The base class's recyclerView is pointed at listContent, so its members work on this
            // list.
            recyclerView = listContent
            listContent.adapter = paragraphAdapter
            // Without an item animator, list updates are applied without animations.
            listContent.itemAnimator = null

            val browserMode = try {
                // Half mode is used when nothing is stored or when reading MMKV throws.
                MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
            } catch (e: Exception) {
                e.toString()
                BrowserModeActivity.MODE_HALF
            }

            listContent.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    if (browserMode == BrowserModeActivity.MODE_HALF) dpToPx(1).toInt() else dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    if (browserMode == BrowserModeActivity.MODE_HALF) {
                        leftInset = dpToPx(16f).toInt()
                        rightInset = dpToPx(16f).toInt()
                    }
                    headerFilter = object : DividerDecoration.DividerRule {
                        override fun shouldSkip(index: Int): Boolean {
                            // Without an adapter the divider is skipped; otherwise the item's
                            // checkDrawDivider decides.
                            val item: ParagraphModel = paragraphAdapter?.currentList?.get(index) ?: return true
                            return item.checkDrawDivider()
                        }

                        override fun isSpecialDivider(index: Int): Boolean {
                            val adapter = paragraphAdapter ?: return false
                            // Whether a divider is special depends on the item before it, so the
                            // first index never has one.
                            if (index - 1 < 0) {
                                return false
                            }
                            val item: ParagraphModel = adapter.currentList[index - 1] ?: return false
                            return item.checkSpecialDivider()
                        }
                    }
                }
            )

            // The scrollbar is bound only after the layout manager is set.
            listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            scrollbar.bindToRecyclerView(listContent)
        }
    }

    override fun registerObservers() {
        super.registerObservers()

        binding?.apply {
            // lastScrollState is captured by the listener below and lives as long as that
            // listener.
            var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

            // Container scrolls are handled by ScrollChangedListener, separately from the list's
            // own listeners.
            scrollView.viewTreeObserver.addOnScrollChangedListener(
                ScrollChangedListener(this, this@NewsContentWebFragment)
            )

            listContent.addOnScrollListener(scrollListener)

            listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A report is made only when a drag ends: DRAGGING to SETTLING reports, but
                    // the SETTLING to IDLE that follows does not, since the last state is then
                    // SETTLING.
                    if (lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING && (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE)) {
                        reportNewsShow()
                    }

                    lastScrollState = newState
                }
            })
            // ListLayoutListener is called after each layout pass of the list.
            listContent.viewTreeObserver.addOnGlobalLayoutListener(
                ListLayoutListener(this@NewsContentWebFragment, this)
            )
            actionTop.setThrottledClickListener {
                try {
                    val keyguard = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val isKeyguardSecure = keyguard.isKeyguardSecure
                    val isKeyguardLocked = keyguard.isKeyguardLocked
                    val isDeviceLocked = keyguard.isDeviceLocked
                    val isDeviceSecure = keyguard.isDeviceSecure
                    // The logged state comes from isKeyguardLocked alone.
                    val state = if (keyguard.isKeyguardLocked) "Lockscreen" else "UnlockScreen"

                    Analytics.logEventWithArgs("Back_Top_Click",
                        "From", "NewsDetails",
                        "State", state)
                    // The flag is set before the container scrolls to the top; any exception is
                    // printed and the click is dropped.
                    needsScrollToTop = true

                    scrollView.scrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRefresh() {
        // Returns when there is no adapter; exceptions are printed, not thrown.
        val paragraphAdapter = paragraphAdapter ?: return
        try {
            val lastFoundIndex = paragraphAdapter.currentList.indexOfFirst {
                it is ParagraphModel.AdItemRecommendNews
            }

            // indexOfFirst gives -1 when no recommendation ad item exists, so this stops when that
            // item is missing or is the very first element.
            if (lastFoundIndex <= DEFAULT_INDEX2) {
                return
            }

            binding?.let {
                val layoutManager = it.listContent.layoutManager as? LinearLayoutManager

                if (layoutManager != null) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    var scrollToEndTop = 0

                    // top of the first visible recommendation block, if any
                    for (i in first..last) {
                        val view = layoutManager.findViewByPosition(i) ?: continue
                        val holder = it.listContent.getChildViewHolder(view)

                        if (holder is RelatedNewsViewHolder || holder is AdDetailRecommendViewHolder) {
                            scrollToEndTop = view.top
                            break
                        }
                    }

                    lifecycleScope.launch {
                        // The list scrolls to the ad item, and the container is scrolled by that
                        // block's top: a top of 400 scrolls it 400 pixels down, and with no block
                        // found it does not move.
                        it.listContent.smoothScrollToPosition(lastFoundIndex)
                        it.scrollView.scrollBy(0, scrollToEndTop)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Raises maxReadPercent to the current value if that is higher and returns the maximum, so the
     * result never falls between calls.
     */
    override fun getReadPercent(): Int {
            val readRangePercent: Int = computeReadPercent()
            if (readRangePercent > maxReadPercent) {
                maxReadPercent = readRangePercent
            }

            return maxReadPercent
        }

    override fun createAdapter() {
        // The adapter is created with the fragment's click and image-load handlers and the
        // fragment itself.
        paragraphAdapter = NewsDetailAdapter(null, null, requireActivity(), clickHandler, imageLoadHandler, this)
    }

    companion object {
        /**
         * onRefresh returns when the ad item's index is at or below this value.
         */
        const val DEFAULT_INDEX2 = 0

        // Reports the viewport width and the tallest ancestor of the element at 80% of the viewport height
        private const val DefaultJs = "(function(){var vWidth = window.innerWidth || document.documentElement.clientWidth\nvar vHeight = window.innerHeight || document.documentElement.clientHeight\n\nvar el = document.elementFromPoint(vWidth * 0.5, vHeight * 0.8)\nvar height = vHeight\nwhile (el && el.parentNode) {\n  height = Math.max(height, el.offsetHeight)\n  el = el.parentNode\n}\n\nreturn { width: vWidth, height: height }})()"
    }
}
