/*
 * Drops the not-interested news from the headlines list by copying the adapter's current items
 * into a new list and submitting that list.
 */
package app.localnews

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class NoInterestUpdate(
    private val headlinesFragment: LocalFragment,
    private val noInterestEvent: NoInterestedEvent
) {
    fun update() {
        val list = ArrayList<NewsModel>()
        // Keeps every item except the news the user marked as not interested
        headlinesFragment.adapter.currentList.map {
            // Only CommonNewsItem, ElectionDiscussItem and NorPostItem rows are compared by news
            // id; any other kind is kept, and every match is removed, not just the first.
            when (it) {
                is NewsModel.CommonNewsItem -> if (noInterestEvent.newsId != it.news.newsId) list.add(it) else Unit
                is NewsModel.ElectionDiscussItem -> if (noInterestEvent.newsId != it.news.newsId) list.add(it) else Unit
                is NewsModel.NorPostItem -> if (noInterestEvent.newsId != it.news.newsId) list.add(it) else Unit
                else -> list.add(it)
            }
        }
        headlinesFragment.adapter.submitList(list)
    }
}
