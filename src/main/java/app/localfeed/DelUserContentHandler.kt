/*
 * Removes from the feed each CommonNewsItem, ElectionDiscussItem or NorPostItem row whose news id
 * matches the deleted content, and then submits the remaining rows. Rows of other types stay.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelUserContentHandler(
    private val fragment: LocalNewsFragment,
    private val event: DelUserContentEvent
) {
    fun handle() {
        val newList = ArrayList<NewsModel>()
        (fragment.adapter?.currentList?.map { model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.newsId != model.news.newsId) {
                    return@map model
                }
                // A null means "remove"; filterNotNull strips these before submitList.
                return@map null
            } else if (model is NewsModel.ElectionDiscussItem) {
                if (event.newsId != model.news.newsId) {
                    return@map model
                }
                return@map null

            } else if (model is NewsModel.NorPostItem) {
                if (event.newsId != model.news.newsId) {
                    return@map model
                }
                return@map null
            }
            return@map model
        })?.let {
            newList.addAll(it.filterNotNull())
        }
        // An empty current list submits an empty list. A null adapter makes this call do nothing.
        fragment.adapter?.submitList(newList)

    }
}
