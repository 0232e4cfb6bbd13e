package app.home.jobs

import home.NewsViewModel
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum

class ForyouNewsFailLoader(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {

    /**
     * Posts locally cached news; posts are wrapped as post items, everything else as common news
     * items.
     */
    suspend fun run() {
        val cachedList = viewModel.repository.loadCachedNews()
        val list: List<NewsModel> = cachedList.map { news ->
            val model: NewsModel
            if (news.objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                model = NewsModel.NorPostItem(news)
            } else {
                model = NewsModel.CommonNewsItem(news)
            }
            model
        }
        liveData.loadKey = 2
        // An empty cache is reported as no network.
        liveData.noNetWork = list.isEmpty()
        liveData.news = list
        // Set even when the cache is empty.
        viewModel.cityNewsLoaded = true
        viewModel.newsListLiveData.postValue(liveData)
    }
}
