/*
 * Stores one page of headline news and publishes it. The response first updates the view model's
 * refresh time and first-load flag. Headline ids are then written to the repository and each item
 * is saved. The stored list, without blocked users' news, is posted to headlinesLiveData. On page
 * 1 it first counts the fetched ids missing from the latest stored headlines, reports that count
 * as a refresh event, and clears the old headlines.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import home.NewsViewModel
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse

internal class HeadlinesNewsLoader(
    private val viewModel: NewsViewModel,
    private val pageFlag: Int,
    private val liveData: NewsLiveData,
) {
    suspend operator fun invoke(response: PageResponse<News>) {
        viewModel.pendingCount = 0
        viewModel.lastRefreshTime = response.maxCreateTime
        val nextPage = response.nextPage
        // Requesting page 1 and getting nextPage 2 sets this true, while a nextPage equal to
        // pageFlag sets it false.
        viewModel.headlinesFirstLoad = (nextPage != pageFlag)
        response.list?.size
        nextPage
        val firstLoad = viewModel.headlinesFirstLoad
        liveData.loadKey = nextPage
        if (response.list.isNullOrEmpty()) {
            liveData.news = ArrayList()
            viewModel.headlinesLiveData.postValue(liveData)
        } else {
            val hasOldNewsIds = ArrayList<Long>()
            val topicNews = response.list.map { item ->
                item.newsId.also { newsId ->
                    hasOldNewsIds.add(newsId)
                }
                HeadlinesNews(item.newsId)
            }
            with(viewModel.repository) {
                if (pageFlag == 1) {
                    // Count the fetched headlines that are not stored yet
                    val old = getLatestHeadlines(response.list.size!!)
                        .let {
                            if (it.isEmpty()) {
                                response.list.size!!
                            } else {
                                // Example: 20 fetched ids, 15 of which match the latest stored
                                // headlines, gives 5 new. With nothing stored, all 20 count as
                                // new.
                                val allSame = it.count { topic ->
                                    hasOldNewsIds.contains(topic.newsId)
                                }
                                hasOldNewsIds.size - allSame
                            }
                        }
                    if (old > 0) {
                        NewsRefreshEvent.onEvent(old, "headlines")
                    }
                    clearHeadlinesNews()
                }
                insertHeadlinesNews(topicNews)
                val localCount = getAllHeadlinesNews().size
                response.list.map {
                    it.newsType = "${it.mediaId}"
                    it.type = NewsModel.TYPE_HEADLINES
                    saveNews(it, false, false)
                }
                val originalList = getHeadlinesNewsList(pageFlag == 1)
                val filterNewsList = ArrayList(originalList.filter { news -> !BlockUserHelper.isNewsBlocked(news) }).map { news ->
                    NewsModel.CommonNewsItem(news)
                }
                // If every stored headline is blocked during a first load, the next page is
                // requested instead of posting an empty list.
                if (filterNewsList.isEmpty() && viewModel.headlinesFirstLoad) {
                    viewModel.headLinesNews(nextPage)
                } else {
                    filterNewsList.size
                    val list = ArrayList<NewsModel>()
                    list.addAll(filterNewsList)
                    // The bottom item is appended only when headlinesFirstLoad is false, meaning
                    // nextPage equalled pageFlag.
                    if (!viewModel.headlinesFirstLoad) {
                        list.add((NewsModel.BottomItem("")))
                    }

                    liveData.news = list
                    viewModel.headlinesLiveData.postValue(liveData)
                }
            }
        }
    }
}
