/*
 * Filters the detail fragment's paragraph list when a block-user event arrives. It copies the
 * items that are not blocked and resubmits the copy only if something was dropped.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import app.util.BlockUserHelper
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlinx.coroutines.launch

/**
 * After a user is blocked, the detail list drops the recommended news and posts that are now
 * blocked (the user counterpart of BlockMediaEventHandler).
 */
class BlockUserEventHandler(private val fragment: NewsDetailBaseFragment<*>) : (BlockUserEvent) -> Unit {
    override fun invoke(event: BlockUserEvent) {
        // In the view's lifecycle scope, so the work is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Without an adapter there is no list to filter.
            val adapter = fragment.paragraphAdapter ?: return@launch
            val list = ArrayList<ParagraphModel>()
            for (item in adapter.currentList) {
                // Only these three item kinds carry news that can be blocked. Every other item is
                // kept.
                val blocked = when (item) {
                    is ParagraphModel.RecommendCommonNews -> BlockUserHelper.isNewsBlocked(item.news)
                    is ParagraphModel.RecommendNews -> BlockUserHelper.isNewsBlocked(item.news)
                    is ParagraphModel.NorPostItem -> BlockUserHelper.isNewsBlocked(item.news)
                    else -> false
                }
                if (!blocked) list.add(item)
            }
            // Equal sizes mean nothing was dropped, so nothing is resubmitted. For example, 12
            // items with 2 blocked submits the 10 that are left.
            if (list.size != adapter.currentList.size) adapter.submitList(list)
        }
    }
}
