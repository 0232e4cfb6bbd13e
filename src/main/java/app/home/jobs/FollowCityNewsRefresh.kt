/*
 * Rebuilds a city's news feed with the same steps as the load job. Ids from the repository's city
 * list are resolved to full news, blocked items are filtered out, and each item is wrapped by its
 * object type before the NewsLiveData is posted to hotWordLiveData.
 */
package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.util.BlockUserHelper

class FollowCityNewsRefresh(val viewModl:NewsViewModel, val cityName: String, val data :NewsLiveData) {

    suspend operator fun invoke() {
        val cityNewsList = viewModl.repository.getCityNewsList(cityName, 20)
        val ids = ArrayList<Long>(cityNewsList.size)
        for (cityNews in cityNewsList) {
            ids.add(cityNews.newsId)
        }
        val newsList = viewModl.repository.getNewsByIds(cityName, ids)
        val filteredList = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
        val resultList = ArrayList<NewsModel>(filteredList.size)
        for (news in filteredList) {
            if (news.objType == ObjTypeEnum.Post.type) {
                news.getRealPostContent()
                resultList.add(NewsModel.NorPostItem(news))
            } else {
                resultList.add(NewsModel.CommonNewsItem(news))
            }
        }
        // Only news is replaced; loadKey and noNetWork keep whatever values the passed object
        // already holds.
        data.news = resultList
        viewModl.isLoadingMore = true
        viewModl.hotWordLiveData.postValue(data)
    }


}
