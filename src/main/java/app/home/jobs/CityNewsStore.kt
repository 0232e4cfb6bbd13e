package app.home.jobs

import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import dbnews.coroutines.NewsRepository
import home.NewsViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// The followed-city page's store (FollowCityNewsTask and its callbacks): the city_news rows name
// the news of a city in the order they came, the news rows themselves are saved with type "city".

val NewsRepository.dispatcher: CoroutineDispatcher get() = Dispatchers.IO

suspend fun NewsRepository.getCityNewsList(cityCode: String, limit: Int): List<CityNews> =
    db.cityNewsDao().getCityNews(cityCode, limit)

suspend fun NewsRepository.getNewsByIds(cityCode: String, ids: List<Long>): List<News> =
    getNewsByIds(ids).filter { it.newsType == cityCode }.sortedBy { ids.indexOf(it.newsId) }

suspend fun NewsRepository.saveCityNewsList(list: List<CityNews>) = db.cityNewsDao().insertCityNews(list)

suspend fun NewsRepository.saveNewsMetadata(news: News, isShouldDel: Boolean, isClickFeedback: Boolean) =
    saveNews(news, isShouldDel, isClickFeedback)

/** The stored news of the city in their order: the first page's 20 only, or all stored so far. */
suspend fun NewsRepository.fetchCityNews(cityCode: String, firstPage: Boolean): List<News> {
    val ids = getCityNewsList(cityCode, if (firstPage) 20 else Int.MAX_VALUE).map { it.newsId }.distinct()
    return getNewsByIds(cityCode, ids)
}

private suspend fun NewsViewModel.postStoredCityNews(cityCode: String, data: NewsLiveData) {
    data.news = repository.fetchCityNews(cityCode, false).filterNot { BlockUserHelper.isNewsBlocked(it) }.map { news ->
        if (news.objType == ObjTypeEnum.Post.type) NewsModel.NorPostItem(news) else NewsModel.CommonNewsItem(news)
    }
    hotWordLiveData.postValue(data)
}

/** The first page failed: show what is stored for the city. */
suspend fun NewsViewModel.getNewsByLocalDatabase(cityCode: String, data: NewsLiveData) = postStoredCityNews(cityCode, data)

/** A later page failed: show the pages fetched so far, flagged as without network. */
suspend fun NewsViewModel.getCityNewsFromNetWork(cityCode: String, data: NewsLiveData) {
    data.noNetWork = true
    postStoredCityNews(cityCode, data)
}
