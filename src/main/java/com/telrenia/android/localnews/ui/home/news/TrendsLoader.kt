/*
 * Fetches time-trending news through ApiCallHelper, using a TrendsFetchCoroutine bound to the
 * activity, and appends one TimeTrendingNewsInfo per keyword group to the caller's list. Each news
 * item that BlockUserHelper does not block is tagged with the request id, its media id as newsType
 * and the time-trends type. It is then saved to the activity's repository and read back by id. If
 * the call fails or the response, its data or its keyword list is missing, the run returns and the
 * list is left unchanged.
 */
package com.telrenia.android.localnews.ui.home.news

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.TimeTrendingNewsResp
import kotlinx.coroutines.CoroutineScope
import dbnews.coroutines.NewsRepository

class TrendsLoader(
    private val activity: TopTimeTrendsDetailActivity,
    private val list: MutableList<TimeTrendingNewsInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pair = ApiCallHelper.call(UserServiceProvider, TrendsFetchCoroutine(activity))
        val resp: BaseResponse<TimeTrendingNewsResp>? = pair.value as BaseResponse<TimeTrendingNewsResp>?
        val error: Exception? = pair.exception
        // Falls back to an empty id when the response is null, though that case returns below.
        var reqId = resp?.requestId ?: ""
        
        if (error != null) {
            return
        }
        
        if (resp == null) {
            return
        }
        
        val data: TimeTrendingNewsResp = resp.data ?: return
        val keywordsList = data.keywordsList ?: return
        
        val repository: NewsRepository = activity.newsRepository
        
        for (keywordsInfo in keywordsList) {
            val insertNewsList = ArrayList<News>()
            
            val newsList = keywordsInfo.list
            if (newsList != null) {
                for (news in newsList) {
                    if (BlockUserHelper.isNewsBlocked(news)) {
                        continue
                    }
                    
                    news.requestId = reqId
                    news.newsType = news.mediaId.toString()
                    news.type = NewsModel.TYPE_TIME_TRENDS
                    
                    // Save first, then read the stored copy back for display
                    repository.saveNews(news, false, false)
                    val insertNews = repository.getNewsById(news.newsId)
                    // Items the repository cannot return by id are left out of the group.
                    if (insertNews != null) {
                        insertNews.requestId = reqId
                        insertNewsList.add(insertNews)
                    }
                }
            }
            
            // A group is added even when its news list is null or every item is blocked, and then
            // it carries an empty list.
            list.add(TimeTrendingNewsInfo(keywordsInfo.keywordList, insertNewsList))
        }
    }
}
