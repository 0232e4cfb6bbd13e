/*
 * Removes from the feed each CommonNewsItem, ElectionDiscussItem or NorPostItem row whose news id
 * matches the item the user marked as not interesting, then submits what is left. Rows of other
 * types are kept.
 */
package app.localfeed

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class NoInterestedHandler(private val fragment: LocalNewsFragment, private val event: NoInterestedEvent) {
    fun handle() {
        val newList = ArrayList<NewsModel>()
        (fragment.adapter?.currentList?.map { model ->
            if (model is NewsModel.CommonNewsItem) {
                if (event.newsId != model.news.newsId) {
                    return@map model
                }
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
            // If the adapter or its list is null, newList stays empty.
            newList.addAll(it.filterNotNull())
        }
        // A fresh list is submitted. The old current list is never changed directly.
        fragment.adapter?.submitList(newList)

    }
}
