/*
 * Tracks which news rows a feed actually shows while it scrolls, on top of the load-more behaviour
 * of LoadMoreScrollListener, which every override calls first. onScrolled collects distinct news
 * ids from title views that are at least partly on screen. For the foryouNews tag it also runs
 * checkForYouVisibility, which arms or cancels one-second delayed exposure messages and measures
 * how long ordinary recommend rows stay fully visible. When scrolling settles on the foryouNews or
 * localNews tag, reportVisibleNews posts a show event for each news item in every fully visible
 * row. reportShowTimes logs how many new ids were seen since its last call and clears pending
 * messages, and start and stop reopen and close the duration window around page pauses.
 */
package app.city

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.newslist.ForyouHeader2Holder
import app.newslist.ForyouTrendsHolder
import app.newslist.HotCommentHolder
import app.newslist.LocalTopHeaderHolder
import app.newslist.NewsCardViewHolder
import app.newslist.NewsCompactHolder
import app.newslist.NewsDefaultHolder
import app.newslist.NewsStyleSmallHolder
import app.newslist.ForyouTrendsHolder as TrendsAltHolder
import app.util.Analytics
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import kotlin.jvm.internal.Ref

class NewsExposureListener(
    private val fromTag: String,
    onLoadMore: () -> Unit,
    emptyView: View?,
) : LoadMoreScrollListener(fromTag, onLoadMore, emptyView) {

    /**
     * Each id appears once, found with a linear contains check; the list only grows for the
     * listener's lifetime.
     */
    private val shownNewsIds = ArrayList<Long>()
    /**
     * The size of shownNewsIds at the last reportShowTimes call, so the difference from it counts
     * the ids seen since then.
     */
    private var shownCount = 0
    /**
     * Whether the previous check found an ordinary row fully visible; only changes of this flag
     * schedule message 3 and open or close the duration window.
     */
    private var wasForYouVisible = false
    /**
     * 0 means no duration window is open.
     */
    private var visibleStartMillis: Long = 0L

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Show events go out only once scrolling stops, so rows that fly past mid-fling are not
        // reported.
        if (fromTag == "foryouNews" || fromTag == "localNews") {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    reportVisibleNews(
                        recyclerView,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager
                    )
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            // When the first position is greater than the last, the range is empty and nothing is
            // scanned.
            if (firstVisiblePosition <= lastVisiblePosition) {
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    val view = layoutManager.findViewByPosition(position)
                    if (view != null) {
                        // Only a Long tag counts as a news id, and getGlobalVisibleRect is true
                        // when any part of the title is on screen, so a partly shown title is
                        // recorded.
                        val titleView = view.findViewById<TextView>(com.telrenia.android.localnews.jp.R.id.news_title)
                        val smallTitleView = view.findViewById<TextView>(com.telrenia.android.localnews.jp.R.id.news_title_small)

                        (titleView?.tag as? Long)?.let { newsId ->
                            if (titleView.getGlobalVisibleRect(Rect())) {
                                if (newsId !in shownNewsIds) {
                                    shownNewsIds.add(newsId)
                                }
                            }
                        }

                        (smallTitleView?.tag as? Long)?.let { newsId ->
                            if (smallTitleView.getGlobalVisibleRect(Rect())) {
                                if (newsId !in shownNewsIds) {
                                    shownNewsIds.add(newsId)
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every tag; checkForYouVisibility itself does nothing unless the tag is
            // foryouNews.
            checkForYouVisibility(recyclerView, firstVisiblePosition, lastVisiblePosition, layoutManager)
        }
    }

    private fun checkForYouVisibility(
        recyclerView: RecyclerView,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        if (fromTag == "foryouNews") {
            var isForYouVisible = false

            if (firstVisiblePosition <= lastVisiblePosition) {
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    val view = layoutManager.findViewByPosition(position) ?: continue
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder != null) {
                        // Only a fully visible row arms a message, but only a row wholly off
                        // screen cancels one, so a partly visible row leaves a pending message
                        // running.
                        if (isFullyVisible(view)) {
                            when (holder) {
                                is ForyouHeader2Holder -> {
                                    if (holder.getCurrentPosition() == 0) {
                                        // scheduleShow ignores a type already pending, so repeated
                                        // scroll callbacks do not restart the one-second
                                        // countdown; the event fires only if no cancel arrives
                                        // first.
                                        timer.scheduleShow(1)
                                    }
                                }

                                is HotCommentHolder -> {
                                    timer.scheduleShow(2)
                                }

                                else -> isForYouVisible = true
                            }
                        } else if (!view.getGlobalVisibleRect(Rect())) {
                            when (holder) {
                                is ForyouHeader2Holder -> {
                                    if (holder.getCurrentPosition() == 0) {
                                        timer.cancelShow(1)
                                    }
                                }

                                is HotCommentHolder -> timer.cancelShow(2)
                            }
                        }
                    }
                }
            }

            // For example, if ordinary rows become visible at 0 ms and leave at 2500 ms, message 3
            // is scheduled, then cancelled, and a 2500 ms duration is reported.
            if (!wasForYouVisible && isForYouVisible) {
                timer.scheduleShow(3)
                visibleStartMillis = System.currentTimeMillis()
            } else if (wasForYouVisible && !isForYouVisible) {
                timer.cancelShow(3)
                reportVisibleDuration()
            }

            wasForYouVisible = isForYouVisible
        }
    }

    private fun isFullyVisible(view: View): Boolean {
        val viewRect = Rect()
        val isVisible = view.getGlobalVisibleRect(viewRect)
        // A 300 px tall row with 120 px clipped has a visible rect 180 px tall, so it is not fully
        // visible.
        return isVisible && (view.width == viewRect.right - viewRect.left) &&
                (view.height == viewRect.bottom - viewRect.top)
    }

    private fun reportVisibleNews(
        recyclerView: RecyclerView,
        visibleItemStart: Int,
        visibleItemEnd: Int,
        layoutManager: LinearLayoutManager
    ) {
        if (visibleItemStart <= visibleItemEnd) {
            for (position in visibleItemStart..visibleItemEnd) {
                val view = layoutManager.findViewByPosition(position)
                if (view != null) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder != null && isFullyVisible(view)) {
                        // Rows whose branch below sets no channel are reported under feed; a Ref
                        // holds the channel so the posted lambda reads the value the branch chose.
                        val channelId = Ref.ObjectRef<String>().apply { element = "feed" }
                        val newsList: Iterable<News?> = when (holder) {
                            is ForyouHeader2Holder -> {
                                channelId.element = "top"
                                if (holder.getCurrentPosition() == 0) {
                                    holder.getCurrentNews()
                                } else {
                                    emptyList()
                                }
                            }

                            is TrendsAltHolder -> {
                                channelId.element = "google_trend"
                                holder.trendNewsList
                            }

                            is ForyouTrendsHolder -> {
                                channelId.element = "google_trend"
                                holder.trendNewsList.toList()
                            }

                            is HotCommentHolder -> {
                                channelId.element = "hot_comment"
                                listOf(holder.news)
                            }

                            is NewsDefaultHolder -> listOf(holder.news)
                            is NewsStyleSmallHolder -> listOf(holder.news)
                            is NewsCompactHolder -> listOf(holder.news)
                            is NewsCardViewHolder -> listOf(holder.news)
                            is LocalTopHeaderHolder -> {
                                channelId.element = "top"
                                holder.items
                            }

                            else -> emptyList()
                        }
                        // Null news entries are skipped, and each event is posted to the shared
                        // main-thread handler, so it is sent after the current scroll callback
                        // returns.
                        newsList.forEach { news ->
                            news?.let {
                                handler.post {
                                    // Any fromTag other than foryouNews or localNews is reported as other.
                                    val page = when (fromTag) {
                                        "foryouNews" -> "foryou"
                                        "localNews" -> "local"
                                        else -> "other"
                                    }
                                    RecommendModuleActionEvent.onEvent(page, channelId.element, "show", it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Opens the visible-duration window again when the page comes back
    fun start() {
        if (wasForYouVisible) {
            visibleStartMillis = System.currentTimeMillis()
        }
    }

    // Closes the visible-duration window when the page pauses (start() opens it again)
    fun stop() = reportVisibleDuration()

    /**
     * Lets a caller run the visibility check for a range it supplies, such as after new data
     * arrives with no scroll.
     */
    fun checkExposure(recyclerView: RecyclerView, first: Int, last: Int, layoutManager: LinearLayoutManager) =
        checkForYouVisibility(recyclerView, first, last, layoutManager)

    /**
     * Both of these run the same show-event report for a caller-supplied range.
     */
    fun updateVisibleRange(recyclerView: RecyclerView, first: Int, last: Int, layoutManager: LinearLayoutManager) =
        reportVisibleNews(recyclerView, first, last, layoutManager)

    fun onVisibleRangeChanged(recyclerView: RecyclerView, first: Int, last: Int, layoutManager: LinearLayoutManager) =
        reportVisibleNews(recyclerView, first, last, layoutManager)

    fun onPageLeave(page: String) = reportShowTimes(page)

    /**
     * For example, with 12 ids seen and a baseline of 8, it logs 4 under the event named from the
     * from argument and then moves the baseline to 12; zero logs nothing.
     */
    fun reportShowTimes(from: String) {
        val showTimes = shownNewsIds.size - shownCount
        if (showTimes != 0) {
            Analytics.logEventWithParam(
                "${from}_NewsTitle_ShowTimes",
                "Times",
                showTimes.toString()
            )
        }
        shownCount = shownNewsIds.size

        // Clearing all three pending messages keeps exposure events from firing after the page is
        // left.
        timer.cancelShow(1)
        timer.cancelShow(2)
        timer.cancelShow(3)
    }

    /**
     * The timer and handler live in the companion object, so every listener shares them, and one
     * listener can cancel a message another one scheduled.
     */
    companion object {

        // 延迟曝光计算
        class DelayedExposureTimer {
            /**
             * The type doubles as the message's what value, so at most one message of each type is
             * pending at a time.
             */
            fun scheduleShow(type: Int) {
                if (!handler.hasMessages(type)) {
                    handler.sendEmptyMessageDelayed(type, 1000L) // 延迟 1 秒
                }
            }

            fun cancelShow(type: Int) {
                if (handler.hasMessages(type)) {
                    handler.removeMessages(type)
                }
            }
        }

        val timer = DelayedExposureTimer()

        /**
         * Bound to the main looper, so delayed exposure events are logged on the main thread.
         */
        private val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> Analytics.logEventWithParam("TopNews_Show", "From", "Foryou")  // 顶部新闻曝光
                    2 -> Analytics.logEventWithParam("HotCommentNews_Show", "From", "Foryou") // 热评新闻曝光
                    3 -> Analytics.logEvent("Home_RecommendNews_Show") // 推荐新闻模块曝光
                }
            }
        }
    }

    /**
     * Only an open window is reported, and visits of 1000 ms or less are dropped; resetting to 0
     * keeps a second stop from reporting the same window twice.
     */
    private fun reportVisibleDuration() {
        if (visibleStartMillis != 0L) {
            val duration = System.currentTimeMillis() - visibleStartMillis
            if (duration > 1000) {
                ModuleDurationTime.onEvent("Home_RecommendNews_Time", duration)
            }
            visibleStartMillis = 0L
        }
    }
}
