/*
 * Handles a block-media event by running BlockMediaCoroutine with the fragment and event in a
 * coroutine.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.launch

class BlockMediaEventHandler(private val fragment: NewsDetailBaseFragment<*>) : Function1<BlockMediaEvent, Unit> {
    override fun invoke(event: BlockMediaEvent) {
        // The view lifecycle scope cancels this work when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { BlockMediaCoroutine(fragment, event).invokeSuspend(Unit) }
    }
}
