/*
 * Filters the fragment's feed against a block-media event: common news items from that media ID
 * are dropped, and every other item kind is kept.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.NewsModel

fun blockMediaHandler(
    fragment: LocalNewsFragment,
    event: BlockMediaEvent,
) {
    // A fresh list is built so that ListAdapter receives a new instance to diff against the old
    // one. Resubmitting the same instance would be ignored.
    val result = ArrayList<NewsModel>()
    // Keeps every item except news from the blocked media.
    fragment.adapter?.currentList?.mapIndexed { _, item ->
        if (item is NewsModel.CommonNewsItem) {
            if (event.mediaId != item.news.mediaId) {
                result.add(item)
            } else {
                Unit
            }
        } else {
            result.add(item)
        }
    }
    fragment.adapter?.submitList(result)
}
