package app.localnews

import app.ui.binding.NewsListBinding
import app.util.postScrollTo
import com.appsflyer.c_2
import kotlin.jvm.internal.Ref

class ScrollToTopRunnable2(
    private val needScrollTop: Ref.BooleanRef,
    private val owner: LocalNewsFragment,
    private val isAddLayNews: Ref.BooleanRef,
    private val postIndex: Ref.IntRef
) : Runnable {
    override fun run() {
        if (needScrollTop.element) {
            (owner.binding as NewsListBinding?)?.feedList?.scrollToPosition(0)
            // Resets the tracked scroll distance so it agrees with the list jumping back to
            // position 0.
            owner.exposureTracker?.scrollOffset = 0
        }
        if (isAddLayNews.element) {
            (owner.binding as NewsListBinding?)?.feedList?.let {
                it.postScrollTo(postIndex.element)
            }
        }
        (owner.binding as NewsListBinding?)?.feedList?.postDelayed(c_2(owner, 1), 500L)
    }
}
