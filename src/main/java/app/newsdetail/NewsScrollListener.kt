/*
 * Reacts to scrolling of the news detail list by updating the fragment's state, reports and views.
 * onScrolled adds each deltaY to the shared AtomicReference offset, which ScrollRecoveryTask also
 * reads. onScrollStateChanged stores the first and last visible positions on the fragment. Once
 * scrolling stops, it reports recommendation impressions, keeps the maximum read percent and may
 * show the back-to-top button and the more dialog. On every state change it also toggles the
 * floating voice view and reports the news show when the list is at its top.
 */
package app.newsdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsContentBinding
import java.util.concurrent.atomic.AtomicReference
import app.util.Analytics

/**
 * 滚动监听器
 */
class NewsScrollListener(
    private val scrollOffset: AtomicReference<Int?>,
    private val fragment: NewsDetailFragment,
    private val content: NewsContentBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
        // A null offset counts as 0; for example, an offset of 300 and a deltaY of -50 store 250.
        val offset = (scrollOffset.get() ?: 0) + deltaY
        scrollOffset.set(offset)
        fragment.reportVisibleItems(recyclerView, offset)
        fragment.updateReportState(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            fragment.pendingScrollIndex = layoutManager.findFirstVisibleItemPosition()
            fragment.pendingOffsetIndex = layoutManager.findLastVisibleItemPosition()
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this work runs only once scrolling
            // settles.
            if (newState == 0) {
                fragment.reportRecommendImpressions(
                    recyclerView,
                    fragment.pendingScrollIndex,
                    fragment.pendingOffsetIndex,
                    layoutManager
                )
                val readPercent = fragment.computeReadPercent()
                // Keeps the highest read percent seen, so scrolling back up never lowers it.
                if (fragment.maxReadPercent < readPercent) {
                    fragment.maxReadPercent = readPercent
                }
            }
        }

        // A zero screenHeight skips this block; for example, a screenHeight of 1000 shows the
        // button once the scroll offset reaches 2000.
        if (newState == 0 && fragment.screenHeight != 0) {
            val binding = fragment.binding
            if (binding != null && binding.listContent.computeVerticalScrollOffset() >= fragment.screenHeight * 2) {
                val backView = binding.actionTop
                // The GONE check makes the event log and the fade-in happen only once per hide.
                if (backView.visibility == View.GONE) {
                    Analytics.logEvent("Back_Top_Show", "From", "NewsDetails")
                    backView.visibility = View.VISIBLE
                    binding.actionTop.animate().alpha(1.0f).setDuration(200L).start()
                }
            }
            if (!fragment.bottomDialogShown && fragment.nearTopFlag) {
                fragment.lastNews?.let { news -> fragment.showMoreDialog(news) }
            }
        }

        fragment.voiceBinding?.let { binding ->
            if (fragment.isViewVisibleOnScreen(binding.root)) {
                fragment.hideFloatView()
            } else {
                val floatView = fragment.binding?.floatView
                if (floatView != null) {
                    fragment.voiceBinding?.let { voicePlayerBinding ->
                        val isFirstVisible = voicePlayerBinding.root.getLocalVisibleRect(Rect()) && fragment.pendingScrollIndex == 0
                        if (!isFirstVisible && floatView.visibility == View.GONE) {
                            floatView.visibility = View.VISIBLE
                            val player = fragment.player
                            if (player != null) {
                                if (player.isPlaying) {
                                    fragment.binding?.lottiePlay?.visibility = View.VISIBLE
                                    fragment.binding?.lottiePlay?.playAnimation()
                                    fragment.binding?.ivPause?.visibility = View.GONE
                                } else {
                                    fragment.binding?.lottiePlay?.visibility = View.GONE
                                    fragment.binding?.lottiePlay?.pauseAnimation()
                                    fragment.binding?.ivPause?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            fragment.isViewVisibleOnScreen(binding.root)
        }
        // When canScrollVertically(-1) is false, the list is at its top.
        if (!content.listContent.canScrollVertically(-1)) {
            fragment.reportNewsShow()
        }
    }
}
