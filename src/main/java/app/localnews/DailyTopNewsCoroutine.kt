/*
 * Fetches the daily top news for a data id and type on the IO dispatcher and saves each unblocked
 * item through the activity's repository. It then reads each item back and replaces the activity's
 * dataList with those stored copies. Finally it sets playType and dayTime on AudioService, hands
 * dataList to it as the playlist and starts the service.
 */
package app.localnews

import android.content.Context
import android.content.Intent
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.home.news.ListenNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api2.ApiCallHelper
import app.util.BlockUserHelper

suspend fun ListenNewsActivity.getDailyTopNewsList(dataId: String, dataType: Int) {
    withContext(Dispatchers.IO) {
        val params = HashMap<String, Any>()
        params["data_id"] = dataId
        params["type"] = dataType
        
        val response = ApiCallHelper.call(UserServiceProvider) {
            it.getDailyTopNewsList(params)
        }
        
        response?.let {
            // requestId is read before the failure check and falls back to an empty string when
            // the body has none.
            val requestId = it.data?.requestId ?: ""
            // Nothing is loaded when the call failed or returned no body
            if (it.exception != null || it.data == null) return@let
            it.data?.data?.dailyTopNews?.let { trendingNews ->
                val itemList = mutableListOf<News>()
                trendingNews.list?.forEach { news ->
                    if (!BlockUserHelper.isNewsBlocked(news)) {
                        news.requestId = requestId
                        news.newsType = news.mediaId.toString()
                        news.type = "type_listen_news_list"
                        repository.saveNews(news, false, false)
                        // Only the copy read back after saving goes into the list, with requestId
                        // set again on it; items the repository cannot find are dropped.
                        repository.getNewsById(news.newsId)?.let { savedNews ->
                            savedNews.requestId = requestId
                            itemList.add(savedNews)
                        }
                    }
                }
                // dataList is replaced only when dailyTopNews is present, so a failed call leaves
                // the previous list and playback as they were.
                dataList.clear()
                dataList.addAll(itemList)
                
                // Start audio service
                AudioService.playType = dataType
                AudioService.dayTime = trendingNews.dayTime
                AudioService.setPlaylist(dataList)
                val context: Context = NewsApplication.appContext()
                // The service is started from the application context rather than from the
                // activity.
                context.startService(Intent(context, AudioService::class.java))
            }
        }
    }
}
