/*
 * Drops the entry a NoInterestedEvent refers to from the search results of a SearchPostFragment.
 * The adapter's current list is copied without that entry, and the copy is submitted as the new
 * list.
 */
package app.search

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class NoInterestedUpdate(
    private val fragment: SearchPostFragment,
    private val event: NoInterestedEvent
) {

    fun update() {
        val newList = ArrayList<NewsModel>()

        fragment.adapter?.currentList?.map {
            // Only CommonNewsItem, ElectionDiscussItem and NorPostItem are compared by id. Any
            // other kind, HotCommentNewsItem included, passes through unchanged.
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
