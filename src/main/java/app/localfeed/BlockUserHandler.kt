/*
 * Drops from the feed every ElectionDiscussItem and NorPostItem row written by a blocked user,
 * then submits the shortened list. Other row types are kept whatever their author.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.NewsModel

class BlockUserHandler(private val fragment: LocalNewsFragment, private val event: BlockUserEvent) {
    fun handle() {
        // A new list is built rather than changing the current one in place, and it is passed to
        // submitList.
        val newList = ArrayList<NewsModel>()
        (fragment.adapter?.currentList?.map { model ->
            if (model is NewsModel.ElectionDiscussItem) {
                if (event.userId != model.news.realElectionContent?.userId) {
                    return@map model
                }
                // A null marks the row for removal; filterNotNull below drops it.
                return@map null
            } else if (model is NewsModel.NorPostItem) {
                if (event.userId != model.news.getUserContentFromJson()?.userId) {
                    return@map model
                }
                return@map null
            }
            return@map model
        })?.let {
            newList.addAll(it.filterNotNull())
        }
        // If the adapter is null, this does nothing.
        fragment.adapter?.submitList(newList)

    }
}
