/*
 * Fetches daily listen news for a ListenNewsActivity and turns it into list rows. Each day's news
 * is filtered, saved through repository and read back. Days sharing a dayTime are merged, then
 * appended in ascending order with ad rows between them. The token and hasMore refs carry paging
 * state back to the caller, and page counts days across calls.
 */
package com.telrenia.android.localnews.ui.home.news

import app.network.api2.ApiCallHelper
import androidx.collection.ArrayMap
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ListenModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ListenNewsInfo
import com.telrenia.android.localnews.network.rsp.ListenNewsResp
import kotlin.jvm.internal.Ref
import app.network.api2.RequestSource
import app.util.BlockUserHelper
import app.util.DateUtils

/**
 * Loads the listen news, saves each unblocked news and groups the days in order,
 * with an ad item after every third day.
 */
private suspend fun ListenNewsActivity.loadListenNews(
    token: Ref.ObjectRef<String>,
    hasMore: Ref.BooleanRef,
    refresh: Boolean,
    list: ArrayList<ListenModel>
) {
    val requestMap = HashMap<String, String>()

    requestMap["token"] = currentDataId
    val result = UserServiceProvider.request<BaseResponse<ListenNewsResp?>> {
        getDailyTopNewsForDay(requestMap)
    }
    val body = result.value
    val error = result.exception
    val requestId = body?.requestId ?: ""
    // On a failed request or null body this returns before touching token, hasMore or list, so
    // even a refresh keeps the old rows.
    if (error != null || body == null) return
    token.element = body.data?.token ?: ""
    val newsResp: ListenNewsResp = body.data ?: return
    val listenNewsList = newsResp.list ?: return
    // hasMore becomes false only when the server sends an empty list. A null data or list returns
    // earlier and leaves it unchanged.
    hasMore.element = listenNewsList.isNotEmpty()
    val temp = ArrayMap<Long, MutableList<ListenNewsInfo>>()
    listenNewsList.forEach { it ->
        val newsListTemp = ArrayList<News>()
        DateUtils.formatDateTimeColon(it.dayTime * 1000)
        val news = it.list

        news?.let { newsList ->
            newsList.forEach { news ->
                if (!BlockUserHelper.isNewsBlocked(news)) {
                    news.requestId = requestId
                    news.newsType = news.mediaId.toString()
                    news.type = "type_listen_news"
                    repository.saveNews(news, false, false)
                    // The row uses the stored copy read back by newsId, with requestId set again.
                    // If that read returns null, the news is left out.
                    val newDbNews = repository.getNewsById(news.newsId)
                    newDbNews?.let {
                        newDbNews.requestId = requestId
                        newsListTemp.add(newDbNews)
                    }
                }
            }
        }
        it.list = newsListTemp

        val key = it.dayTime
        temp[key] = temp.getOrDefault(key, ArrayList()).also { list ->
            list.add(it)
            DateUtils.formatDateTimeColon(it.dayTime * 1000)
        }
    }

    if (refresh) {
        list.clear()
    }
    temp.keys.sortedWith(naturalOrder())
        .forEach { key ->
            val dayList = temp.getOrDefault(key, null) ?: emptyList()
            DateUtils.formatFullDate(applicationContext, key * 1000)
            list.add(ListenModel.ListenNewsInfoModel(key, dayList.toList()))
            // page is tested before it increments. Old page 0 adds Listen_First. Old page 3 makes
            // page 4 and adds Listen_followup_1. Old page 6 adds Listen_followup_2.
            if (page++ % 3 == 0) {
                if (page == 1) {
                    list.add(ListenModel.AdItem("Listen_First"))
                } else {
                    list.add(ListenModel.AdItem("Listen_followup_" + (page - 1) / 3))
                }
            }
        }
}
