package app.newsdetail

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsContentBinding
import app.util.Analytics
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Scroll helpers for [NewsContentHtmlFragment]: [ReadSourceScrollJob] restores the
 * list position after the source has been read; [ContentScrollListener] tracks the
 * visible items, the back-to-top button, the floating voice player and the read
 * percentage.
 */
internal class ReadSourceScrollJob(
    private val scrollOffset: Ref.IntRef,
    private val binding: NewsContentBinding,
    private val position: Int,
    private val holder: NewsContentHtmlFragment,
) {
    suspend fun run() {
        // A nonzero accumulated offset means the list was already scrolled, so the same distance
        // is restored. Otherwise the job jumps to the position and reloads the HTML.
        if (scrollOffset.element != 0) {
            delay(200L)
            binding.listContent.smoothScrollBy(0, scrollOffset.element)
        } else {
            binding.listContent.scrollToPosition(position)
            delay(200L)
            holder.getHtml()
        }
    }
}

internal class ContentScrollListener(
    private val scrollOffset: Ref.IntRef,
    private val holder: NewsContentHtmlFragment,
    private val binding: NewsContentBinding,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                // The visible range is refreshed on every state change. Recommend impressions are
                // reported only when the state is 0 (idle).
                holder.pendingScrollIndex = it.findFirstVisibleItemPosition()
                holder.pendingOffsetIndex = it.findLastVisibleItemPosition()
                if (newState == 0) {
                    holder.reportRecommendImpressions(recyclerView, holder.pendingScrollIndex, holder.pendingOffsetIndex, it)
                }
            }
        }
        if (newState == 0) {
            // While screenHeight is still 0, the back-to-top and more-dialog checks are skipped.
            if (holder.screenHeight != 0) {
                val content = holder.binding as? NewsContentBinding
                // The button appears after scrolling at least two screens, for example 4000 px
                // when screenHeight is 2000. Nothing here hides it again.
                if (content != null && content.listContent.computeVerticalScrollOffset() >= 2 * holder.screenHeight) {
                    if (content.actionTop.visibility == 8) {
                        Analytics.logSubEvent("Back_Top_Show", "From", "NewsDetails")
                        content.actionTop.visibility = 0
                        content.actionTop.animate().alpha(1.0f).setDuration(200L).start()
                    }
                }
                if (!holder.bottomDialogShown && holder.nearTopFlag) {
                    holder.lastNews?.let { holder.showMoreDialog(it) }
                }
            }
            holder.reportVisibleItems(recyclerView, scrollOffset.element)
        }
        holder.voiceBinding?.let { voice ->
            if (holder.isVisibleOnScreen(voice.root)) {
                holder.hideFloatView()
            } else {
                (holder.binding as? NewsContentBinding)?.floatView?.let { fv ->
                    holder.voiceBinding?.root?.let { rm ->
                        val _localRect = Rect()
                        // Show the floating player once the inline player has scrolled out of view
                        if (!(rm.getLocalVisibleRect(_localRect) && holder.pendingScrollIndex == 0)) {
                            // The icons are set only when the floating view goes from GONE (8) to
                            // VISIBLE (0). They mirror player.isPlaying at that moment.
                            if (fv.visibility == 8) {
                                fv.visibility = 0
                                holder.player?.let { player ->
                                    if (player.isPlaying) {
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.visibility = 0
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.playAnimation()
                                        (holder.binding as? NewsContentBinding)?.ivPause?.visibility = 8
                                    } else {
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.visibility = 8
                                        (holder.binding as? NewsContentBinding)?.lottiePlay?.pauseAnimation()
                                        (holder.binding as? NewsContentBinding)?.ivPause?.visibility = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
            holder.isVisibleOnScreen(voice.root)
        }
        // canScrollVertically(-1) is false at the top of the list, so the show report fires on
        // each state change while there.
        if (!binding.listContent.canScrollVertically(-1)) {
            holder.reportNewsShow()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset.element += dy
        holder.reportVisibleItems(recyclerView, scrollOffset.element)
        holder.updateReportState(recyclerView)
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                val first = it.findFirstVisibleItemPosition()
                val last = it.findLastVisibleItemPosition()
                if (first <= last) {
                    var i = first
                    while (true) {
                        val view = it.findViewByPosition(i)
                        when (i) {
                            // The heights of items 0 and 1 are updated only while those items are
                            // on screen; otherwise the last values are kept.
                            0 -> holder.pendingOffset = view?.height ?: 0
                            1 -> holder.pendingIndex = view?.height ?: 0
                        }
                        if (i == last) break
                        i++
                    }
                }
                if (holder.pendingOffset != 0 && holder.pendingIndex != 0) {
                    // For example, offset 300, viewport 1800 and item heights 1500 + 900 give
                    // round(2100 × 100 / 2400) = 88.
                    var pageNo = kotlin.math.round((scrollOffset.element + recyclerView.height) * 100.0 / (holder.pendingOffset + holder.pendingIndex)).toInt()
                    if (pageNo > 100) pageNo = 100
                    // pageType keeps the highest percentage reached, so scrolling back up never
                    // lowers it.
                    if (holder.pageType < pageNo) holder.pageType = pageNo
                }
            }
        }
    }
}
