/*
 * Success callback for the follow-city news flow. It saves the response token in deepLinkKeyword
 * as the paging cursor, clears fetchCount, and treats a non-empty token as more pages to load. An
 * empty list either asks again or rebuilds from stored city entries. A non-empty list is saved to
 * the repository, read back, stripped of blocked news, wrapped as NewsModel items and posted to
 * hotWordLiveData.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import home.NewsViewModel as FollowNewsViewModel
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.withContext

@Suppress("IMPLICIT_CAST_TO_ANY")
internal class FollowCityNewsPageHandler(
    private val viewModel: FollowNewsViewModel,
    private val page: Int,
    private val cityName: String,
    private val cityCode: String,
    private val data: NewsLiveData
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        val repository = viewModel.repository
        // FollowCityNewsRequest sends deepLinkKeyword back to the server, so the next call
        // continues after this page.
        viewModel.deepLinkKeyword = response.token
        viewModel.fetchCount = 0
        // An empty token marks the last page, so FollowCityNewsTask will read stored news instead
        // of calling the network.
        viewModel.isLoadingMore = response.token.isNotEmpty()
        if (response.list.isNullOrEmpty()) {
            if (viewModel.isLoadingMore) {
                // An empty list that still has a token calls loadCityNews again with the same
                // arguments; deepLinkKeyword now holds the newer token.
                viewModel.loadCityNews(cityName, cityCode, page)
            } else {
                // With no items and no token, the list is rebuilt from the stored city entries
                // (limit argument 20), which are resolved to full news by id.
                val list = repository.getCityNewsList(cityCode, 20)
                val ids = list.map { it.newsId }
                val value = repository.getNewsByIds(cityCode, ids)
                // Blocked news is dropped before wrapping. Post-type news becomes NorPostItem and
                // everything else becomes CommonNewsItem.
                data.news = value.filterNot {
                    BlockUserHelper.isNewsBlocked(it)
                }.map { news ->
                    if (news.objType == ObjTypeEnum.Post.type) {
                        val item = news.realPostContent
                        NewsModel.NorPostItem(news)
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                }
                viewModel.hotWordLiveData.postValue(data)
            }
        } else {
            if (page == 0) {
                // On page 0 the stored city news is cleared on repository.dispatcher first, so a
                // refresh replaces the old rows instead of adding to them.
                withContext(repository.dispatcher) {
                    dbnews.coroutines.ClearCityNews(repository, cityCode)()
                }
            }
            val newsList = response.list
            newsList.forEach {
                // Ids are reset before the CityNews rows are built, so the saved ids match the
                // news metadata saved below.
                it.resetNewsId()
            }
            repository.saveCityNewsList(newsList.map {
                CityNews(it.newsId, cityCode)
            })
            for (news in newsList) {
                // Each item is tagged with the city code and TYPE_CITY before its metadata is
                // saved.
                news.newsType = cityCode
                news.type = NewsModel.TYPE_CITY
                repository.saveNewsMetadata(news, false, false)
            }
            // Passes whether this is the first page, then reads back everything stored for the
            // city.
            var latestNews = repository.fetchCityNews(cityCode, page == 0)
            latestNews = latestNews.filterNot {
                BlockUserHelper.isNewsBlocked(it)
            }
            data.news = latestNews.map { news ->
                if (news.objType == ObjTypeEnum.Post.type) {
                    val item = news.realPostContent
                    NewsModel.NorPostItem(news)
                } else {
                    NewsModel.CommonNewsItem(news)
                }
            }
            // Posts the same NewsLiveData that the task created, so the page number travels with
            // the list.
            viewModel.hotWordLiveData.postValue(data)
        }
    }

}
