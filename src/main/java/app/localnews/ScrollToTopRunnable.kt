/*
 * Reads shared Ref holders when it runs, so values set after construction still apply. It scrolls
 * the list to the top and zeroes the exposure offset when asked, posts an IndexedCallback when
 * layout news was added, and always schedules HostRunnable 2 after 500 ms.
 */
package app.localnews

import app.ui.binding.FragmentForyouNewsBinding
import callbacks.IndexedCallback
import kotlin.jvm.internal.Ref
import runnables.HostRunnable

class ScrollToTopRunnable(
    private val needScrollTop: Ref.BooleanRef,
    private val owner: RefreshableHost,
    private val isAddLayNews: Ref.BooleanRef,
    private val insertIndex: Ref.IntRef
) : Runnable {

    override fun run() {
        if (needScrollTop.element) {
            (owner.binding as FragmentForyouNewsBinding?)?.list?.scrollToPosition(0)
            owner.exposureListener?.scrollOffset = 0
        }
        if (isAddLayNews.element) {
            (owner.binding as FragmentForyouNewsBinding?)?.list?.post(
                IndexedCallback(owner, insertIndex, 4)
            )
        }
        (owner.binding as FragmentForyouNewsBinding?)?.list?.postDelayed(
            HostRunnable(owner, 2),
            500
        )
    }
}
