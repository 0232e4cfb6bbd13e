/*
 * Watches a RecyclerView's scrolling to request the next page near the end of a linear list, post
 * a RefreshResetEvent once per downward gesture, and reveal a back-to-top view. onScrolled adds
 * vertical movement to scrolledDistance, which is checked when scrolling goes idle. loading and
 * lastItemCount gate page requests between scroll events.
 */
package app.city

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent

open class LoadMoreScrollListener(
    private val fromTag: String,
    private val onLoadMore: () -> Unit,
    private val backTopView: View?,
) : RecyclerView.OnScrollListener() {
    var hasMore: Boolean? = null
    private val screenHeight: Int
    var refreshSent: Boolean = false
        private set
    /**
     * Starts true, so no page is requested until the item count first grows or scrolling goes
     * idle.
     */
    var loading: Boolean = true
    private var lastItemCount: Int = 0
    var scrolledDistance: Int = 0

    // Callers reset the scrolled distance under this name when they scroll the list to the top.
    var scrollOffset: Int
        get() = scrolledDistance
        set(value) { scrolledDistance = value }
    private val loadMoreThreshold: Int = 10

    init {
        val context: Context = NewsApplication.INSTANCE.applicationContext
        val p = Point()
        try {
            val metrics: DisplayMetrics = context.resources.displayMetrics
            p.x = metrics.widthPixels
            p.y = metrics.heightPixels
        } catch (e: Exception) {
            p.x = 1080
            p.y = 1920
        }
        screenHeight = p.y
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            refreshSent = false
            // Going idle clears both gates, so the next downward scroll can post the event and
            // request a page again.
            loading = false
            if (screenHeight > 0) {
                // With a 1920 px screen the view appears after 3840 px of net downward scrolling;
                // upward scrolling subtracts from the total.
                backTopView?.let { backTop ->
                    // Show the back-to-top button once the list was scrolled past two screens
                    if ((backTop.visibility == View.GONE || backTop.visibility == View.INVISIBLE) &&
                        scrolledDistance >= screenHeight * 2
                    ) {
                        Analytics.logEventWithParam("Back_Top_Show", "From", fromTag)
                        backTop.visibility = View.VISIBLE
                        backTop.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolledDistance += dy
        val layoutManager = recyclerView.layoutManager
        if (dy > 0 && !refreshSent) {
            AppViewModelHolder.getEventViewModel()
                ?.post(false, RefreshResetEvent::class.java.name, RefreshResetEvent())
            refreshSent = true
        }
        if (layoutManager is LinearLayoutManager) {
            val visibleItemCount = recyclerView.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // A larger item count means the requested page arrived, so loading is released and the
            // new count becomes the baseline.
            if (loading && totalItemCount > lastItemCount) {
                loading = false
                lastItemCount = totalItemCount
            }
            if (totalItemCount == 0 && visibleItemCount == 0) {
                lastItemCount = 0
                return
            }
            // Triggers when fewer than visible + 10 items lie from the first visible row on: with
            // 50 items, first visible 35 and 6 on screen, 50 - 35 = 15 < 16. loading is set even
            // when hasMore blocks the call, so no further request is made until the count grows or
            // scrolling goes idle.
            if (!loading && (totalItemCount - firstVisibleItem < visibleItemCount + loadMoreThreshold)) {
                if (hasMore == null || hasMore == false) {
                    onLoadMore()
                }
                loading = true
            }
        }
    }

    // no more pages: hasMore set to true stops onLoadMore (see onScrolled)
    fun setNoMoreData() {
        hasMore = true
    }

    /**
     * Leaves hasMore as it is, and sets loading to false rather than its initial true.
     */
    fun reset() {
        loading = false
        refreshSent = false
        lastItemCount = 0
        scrolledDistance = 0
    }
}
