/*
 * Holds the related-news list and reports impressions. Whenever the inner list stops scrolling,
 * reportVisibleImpressions walks the visible positions and, for each fully visible NewsViewHolder
 * with non-null news, posts a ClickActionRunnable to the list's queue.
 */
package app.news.viewholder

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.RecyclerTextItemBinding

class RelatedNewsViewHolder(
    val context: FragmentActivity,
    val binding: RecyclerTextItemBinding,
    val onFailLoadImage: (View, Any?, NewsFeedTrackEvent) -> Unit,
    val onClickLister: (view: View, news: Any?, action: NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the idle state triggers a report, so a drag followed by a fling reports once, after it
     * settles.
     */
    init {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                reportVisibleImpressions()
            }
        })
    }

    fun reportVisibleImpressions() {
        val rv = binding.list
        // Any other layout manager leaves the method without reporting anything.
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // For example, first 2 and last 4 checks positions 2, 3 and 4.
        if (first > last) return
        var pos = first
        while (pos <= last) {
            val child = lm.findViewByPosition(pos)
            if (child != null) {
                val holder = rv.findViewHolderForAdapterPosition(pos)
                if (holder != null) {
                    // Only items that are fully on screen are reported
                    val rect = Rect()
                    // A child 300 px tall with 100 px cut off gives a rect 200 px tall and is
                    // skipped; the width and height must both match exactly to count.
                    val visibleRect = child.getGlobalVisibleRect(rect) &&
                        child.width == rect.right - rect.left &&
                        child.height == rect.bottom - rect.top

                    if (visibleRect) {
                        val newsItems = if (holder is NewsViewHolder) {
                            listOf(holder.news)
                        } else {
                            emptyList()
                        }
                        newsItems.forEach { news ->
                            if (news != null) {
                                // Posted rather than run inline, so each runnable runs after this
                                // pass has finished.
                                rv.post(ClickActionRunnable(news, 0))
                            }
                        }
                    }
                }
            }
            if (pos == last) break
            pos++
        }
    }
}
