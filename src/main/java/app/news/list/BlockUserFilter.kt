/*
 * Drops election discussion and post items whose author id matches the blocked user, keeps all
 * other items in order, and submits the new list to the fragment's adapter.
 */
package app.news.list

import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.model.NewsModel

class BlockUserFilter(
    private val fragment: BaseNewsListFragment,
    private val event: BlockUserEvent,
) {

    fun filter(result: Any) {
        val list = ArrayList<NewsModel>()
        fragment.adapter?.currentList?.map {
            when (it) {
                is NewsModel.ElectionDiscussItem -> {
                    // With no parsed content the id is null, so the item is kept unless the
                    // event's id is also null.
                    if (!(event.userId == it.news.realElectionContent?.userId)) {
                        list.add(it)
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (!(event.userId == it.news.userContentFromJson?.userId)) {
                        list.add(it)
                    }
                }

                else -> {
                    list.add(it)
                }
            }
        }
        fragment.adapter?.submitList(list)

    }
}
