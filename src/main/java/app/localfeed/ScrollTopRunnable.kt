/*
 * Deferred scroll-to-top step. It reads the shared boolean holders when it runs, so callers can
 * still change them after posting it. When isAddLayNews is set, it also issues postScrollTo(0).
 */
package app.localfeed

import app.util.postScrollTo
import kotlin.jvm.internal.Ref.BooleanRef

class ScrollTopRunnable(
    private val needScrollTop: BooleanRef,
    private val fragment: LocalNewsFragment,
    private val isAddLayNews: BooleanRef,
) : Runnable {
    override fun run() {
        if (needScrollTop.element) {
            fragment.binding?.list?.scrollToPosition(0)
            fragment.exposureScrollListener?.scrollOffset = 0
            if (isAddLayNews.element) {
                fragment.binding?.list?.postScrollTo(0)
            }
        }
    }
}
