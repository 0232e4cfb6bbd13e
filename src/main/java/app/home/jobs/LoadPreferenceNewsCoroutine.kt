/*
 * Fetches preference news for a category, drops items from blocked users, wraps each as a post or
 * common news model, and publishes the list through the view model's videoLiveData.
 */
package app.home.jobs

import app.util.BlockUserHelper
import home.NewsViewModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.NewsCategory

internal suspend fun NewsViewModel.loadPreferenceNews(
    category: NewsCategory,
    liveData: NewsLiveData
) {
    val preferenceNews = repository.getPreferenceNews(category.id, 20)
    val newsIds = preferenceNews.map { it.newsId }
    // The ids from the preference list are loaded as full items in a second repository call, keyed
    // by the category id as a string.
    val newsList = repository.getNewsList(category.id.toString(), newsIds).filter { !BlockUserHelper.isNewsBlocked(it) }
    val newsModels: List<NewsModel> = newsList.map { item ->
        if (item.objType == ObjTypeEnum.Post.type) {
            item.realPostContent
            NewsModel.NorPostItem(item)
        } else {
            NewsModel.CommonNewsItem(item)
        }
    }
    category.toString()
    liveData.loadKey = 2
    // An empty result, whether there were no preference entries or all were blocked, is flagged as
    // noNetWork.
    liveData.noNetWork = newsModels.isEmpty()
    liveData.news = newsModels
    shortsFirstLoad = true
    // postValue lets this run off the main thread; observers receive the value on the main thread.
    videoLiveData.postValue(liveData)
}
