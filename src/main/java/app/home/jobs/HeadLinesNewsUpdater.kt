/*
 * Loads headlines from the repository, wraps each one as a CommonNewsItem, fills the shared
 * NewsLiveData and posts it to headlinesLiveData, which is safe from a background coroutine.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

internal class HeadLinesNewsUpdater(
    private val viewModel: NewsViewModel,
    private val newsLiveData: NewsLiveData
) {
    suspend fun update() {
        val news = viewModel.repository.getHeadlinesNewsList(true)
        val list = news.map {
            NewsModel.CommonNewsItem(it)
        }
        newsLiveData.loadKey = 2
        // An empty list is reported to observers as no network.
        newsLiveData.noNetWork = list.isEmpty()
        newsLiveData.news = list
        viewModel.headlinesFirstLoad = true
        viewModel.headlinesLiveData.postValue(newsLiveData)
    }
}
