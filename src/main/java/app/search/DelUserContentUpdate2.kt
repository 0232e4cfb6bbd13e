/*
 * Removes the entry named by a DelUserContentEvent from the search results of a
 * SearchPostFragment. It builds a filtered copy of the adapter's current list and submits that
 * copy as the new list.
 */
package app.search

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelUserContentUpdate2(
    private val fragment: SearchPostFragment,
    private val event: DelUserContentEvent
) {

    fun update() {
        val newList = ArrayList<NewsModel>()

        fragment.adapter?.currentList?.map {
            // Matching CommonNewsItem, ElectionDiscussItem and NorPostItem entries map to null and
            // are dropped by filterNotNullTo. Every other kind, HotCommentNewsItem included, is
            // kept whatever its id.
            when (it) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != it.news.newsId) {
                        it
                    } else null
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != it.news.newsId) {
                        it
                    } else null
                }

                is NewsModel.NorPostItem -> {
                    if (event.newsId != it.news.newsId) {
                        it
                    } else null
                }

                else -> {
                    it
                }
            }
        }?.filterNotNullTo(newList)

        fragment.adapter?.submitList(newList)
    }

}
