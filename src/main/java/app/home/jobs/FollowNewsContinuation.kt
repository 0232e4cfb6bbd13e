/*
 * Wraps each cached repository news item as a common news item and fills the live data with load
 * key 2. It sets noNetWork when the list is empty and sets localNewsFirstLoad before posting.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

suspend fun NewsViewModel.`followNews`(liveData: NewsLiveData) {
    val followedNewsList = repository.cachedNews()
    val items = ArrayList<NewsModel.CommonNewsItem>(if (followedNewsList is Collection<*>) followedNewsList.size else 10)
    for (news in followedNewsList) {
        items.add(NewsModel.CommonNewsItem(news))
    }
    liveData.loadKey = 2
    liveData.noNetWork = items.isEmpty()
    liveData.news = items
    `localNewsFirstLoad` = true
    `localNewsLiveData`.postValue(liveData)
}
