/*
 * Reads topic news from the local database, wraps each row as a common news item and posts the
 * filled data object to the view model's topic news LiveData.
 */
package app.home.jobs

import home.NewsViewModel as FollowNewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class TopicNewsListJob(
    private val viewModel: FollowNewsViewModel,
    private val data: NewsLiveData
) {
    suspend fun run() {
        val news: List<News> = viewModel.repository.db.newsDao().getTopicNewsList()
        val items: List<NewsModel.CommonNewsItem> = news.map { NewsModel.CommonNewsItem(it) }
        // An empty database result is what sets the no network flag.
        val noNet: Boolean = items.isEmpty()
        data.noNetWork = noNet
        data.news = items
        // Set before posting, so observers of the posted data see the first load marked.
        viewModel.topicNewsFirstLoad = true
        viewModel.topicNewsLiveData.postValue(data)
    }
}
