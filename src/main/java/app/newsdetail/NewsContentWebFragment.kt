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

class NewsContentWebFragment : NewsDetailBaseFragment() {

    /**
     * A nonzero scrolledY0 means the list had moved, so that offset is replayed smoothly after 200
     * ms; otherwise it jumps to item i and refreshes after the delay.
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

    private suspend fun measureWebHeightCoroutine(binding: FragmentNewsDetailBinding) {
        // Takes the JS-reported height only when it is at least the measured height, so the larger
        // value wins.
        if (WebHeightStore.jsContentHeight >= binding.webView.measureWebViewContentHeight) {
            binding.webView.jsCallWebViewContentHeight = WebHeightStore.jsContentHeight
        }
    }

    private inner class ScrollStateListener(private val scrolledY: IntRef) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                pendingScrollIndex = layoutManager.findFirstVisibleItemPosition()
                pendingOffsetIndex = layoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportRecommendImpressions(
                        recyclerView,
                        pendingScrollIndex,
                        pendingOffsetIndex,
                        layoutManager
                    )
                    val percent = computeReadPercent()
                    // Keeps the highest percent reached; scrolling back up never lowers it.
                    if (maxReadPercent < percent) {
                        maxReadPercent = percent
                    }
                }
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (screenHeight != 0) {
                    binding?.apply {
                        // Shows back-to-top from two screen heights down, and only while it is
                        // hidden, so the event is logged once per show.
                        if (this.recyclerView.computeVerticalScrollOffset() >= 2 * screenHeight && actionTop.visibility == View.GONE
                        ) {
                            Analytics.logSubEvent("Back_Top_Show", "From", "NewsDetails")
                            actionTop.visibility = View.VISIBLE
                            actionTop.animate().alpha(1f).setDuration(200).start()
                        }
                    }
                }
                lastNews?.also {
                    showMoreDialog(it)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Sums every dy, so scrolledY holds the total vertical offset since this listener
            // started.
            scrolledY.element = scrolledY.element + dy
            reportVisibleItems(recyclerView, scrolledY.element)
            updateReportState(recyclerView)
        }
    }

    /**
     * The subclass keeps the Map<String, String> type argument available to Gson at runtime.
     */
    private class StringMapTypeToken : TypeToken<Map<String, String>>()
}
