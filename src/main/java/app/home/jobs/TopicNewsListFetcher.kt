/*
 * Stores one page of topic news and posts it to topicNewsLiveData. The response token replaces
 * lastQuery. Each item's id is inserted as topic news, and the item is saved with the response's
 * topicId, its mediaId as newsType and the topic type. The list read back from the database,
 * without blocked users' news, is then published.
 */
package app.home.jobs

import home.NewsViewModel
import android.text.TextUtils
import app.popup.database
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.network.req.PageResponse

internal class TopicNewsListFetcher(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData,
) {
    suspend operator fun invoke(response: PageResponse<News>) {
        // No token yet means this is the first page, so drop the stored topic news
        if (TextUtils.isEmpty(viewModel.lastQuery)) {
            viewModel.repository.clearTopicNews()
        }
        val topicId = response.topicId
        viewModel.lastQuery = response.token
        // topicNewsFirstLoad is true only when the new token is non-empty.
        viewModel.topicNewsFirstLoad = !TextUtils.isEmpty(viewModel.lastQuery)
        val newsListSize = response.list?.size
        val headlinesFirstLoad = viewModel.headlinesFirstLoad
        liveData.loadKey = response.nextPage
        // An empty page posts an empty list and skips storage, although lastQuery and loadKey have
        // already been updated.
        if (response.list.isNullOrEmpty()) {
            liveData.news = ArrayList()
            viewModel.topicNewsLiveData.postValue(liveData)
            return
        }
        val topicNewsList = ArrayList(
            response.list.map {
                TopicNews(it.newsId)
            }
        )
        viewModel.repository.insertTopicNews(topicNewsList)
        val localTopicNews = viewModel.repository.database.topicNewsDao().getAllTopicNews()
        val newsList =
            response.list.map {
                it.topicId = topicId
                it.newsType = "${it.mediaId}"
                it.type = NewsModel.TYPE_TOPIC
                viewModel.repository.saveNews(it, false, false)
            }
        // The posted list is read back from the news table with getTopicNewsList rather than built
        // from response.list.
        val originalList = viewModel.repository.database.newsDao().getTopicNewsList()
        val filterNewsList = ArrayList(originalList.filter { !BlockUserHelper.isNewsBlocked(it) }).map {
            NewsModel.CommonNewsItem(it)
        }

        liveData.news = filterNewsList

        viewModel.topicNewsLiveData.postValue(liveData)
    }
}
