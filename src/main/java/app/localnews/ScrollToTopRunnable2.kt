package app.localnews

import app.ui.binding.CityListBinding
import app.util.postScrollTo
import kotlin.jvm.internal.Ref

// After the local list commits: back to the top on a refresh, to the inserted row, then (once the rows are laid
// out) the visible rows are tracked for exposure.
class ScrollToTopRunnable2(
    private val needScrollTop: Ref.BooleanRef,
    private val owner: LocalNewsFragment,
    private val isAddLayNews: Ref.BooleanRef,
    private val postIndex: Ref.IntRef
) : Runnable {
    override fun run() {
        if (needScrollTop.element) {
            (owner.binding as CityListBinding?)?.list?.scrollToPosition(0)
            // Resets the tracked scroll distance so it agrees with the list jumping back to
            // position 0.
            owner.exposureTracker?.scrollOffset = 0
        }
        if (isAddLayNews.element) {
            (owner.binding as CityListBinding?)?.list?.let {
                it.postScrollTo(postIndex.element)
            }
        }
        (owner.binding as CityListBinding?)?.list?.postDelayed({ owner.trackVisibleItems() }, 500L)
    }
}
