/*
 * Removes a blocked media's news rows from a list fragment's adapter. Video fragments are left
 * unchanged.
 */
package app.news.list

import app.media.home.MediaVideoFragment
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel

class MediaBlockFilterAction(
    private val fragment: BaseListFragment,
    private val event: BlockMediaEvent
) {
    open fun run() {
        if (!(fragment is MediaVideoFragment)) {
            val currentList: MutableList<NewsModel> = ArrayList<NewsModel>()
            val items: MutableList<NewsModel> = fragment.adapter.videoList
            // Walks a snapshot copy of the adapter list; rows that are not CommonNewsItem are
            // always kept, in their order.
            for (item: NewsModel in items.toList()) {
                if (item is NewsModel.CommonNewsItem) {
                    // Only news whose mediaId equals the blocked id is dropped.
                    if (event.mediaId != item.news.mediaId) {
                        currentList.add(item)
                    }
                } else {
                    currentList.add(item)
                }
            }
            fragment.adapter.setItems(currentList)
        }
    }
}
