/*
 * Restores the list position. A nonzero stored offset is smooth-scrolled after 200 ms; otherwise
 * the list jumps to scrollIndex, waits 200 ms and refreshes.
 */
package app.newsdetail

import app.ui.binding.NewsContentBinding
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollRecoveryTask(
    private val scrollOffset: AtomicReference<Int?>,
    private val content: NewsContentBinding,
    private val scrollIndex: Int,
    private val fragment: NewsDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if ((scrollOffset.get() ?: 0) != 0) {
            delay(200L)
            // Reads the offset again after the delay, which picks up changes made in the meantime.
            content.listContent.smoothScrollBy(0, scrollOffset.get() ?: 0)
        } else {
            content.listContent.scrollToPosition(scrollIndex)
            delay(200L)
            fragment.onRefresh()
        }
    }
}
