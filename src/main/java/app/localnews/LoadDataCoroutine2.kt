/*
 * Loads the listen-news list off the main thread, then shows either the list or the more menu,
 * depending on whether any news came back. loadNewsList fills a list owned by the caller. Each
 * item is tagged with request data, saved through the repository, then read back, so the list
 * holds the stored records.
 */
package app.localnews

import android.view.View
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.DateUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ListenNewsListResp
import com.telrenia.android.localnews.ui.home.news.ListenNewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程加载听新闻列表，并据结果刷新 ListenNewsDetailActivity 的内容。
 */
suspend fun loadDataCoroutine2(activity: ListenNewsDetailActivity) {
    // The content area is shown during the load, and the more menu stays hidden until the load
    // comes back empty.
    activity.getMoreMenu().visibility = View.GONE
    activity.getBinding().llContent.visibility = View.VISIBLE

    val newsList = ArrayList<News>()
    val tag = activity.getTag()
    val dataId = activity.getDataId().value

    // Network and repository calls run on IO; newsList is read only after withContext returns.
    withContext(Dispatchers.IO) {
        loadNewsList(activity, newsList)
    }

    // Failures and missing fields in loadNewsList return without adding items, so errors and empty
    // responses both reach this branch.
    if (newsList.isEmpty()) {
        activity.getMoreMenu().visibility = View.VISIBLE
        activity.getBinding().llContent.visibility = View.GONE
        return
    }

    activity.getMoreMenu().visibility = View.GONE
    activity.getBinding().llContent.visibility = View.VISIBLE
    activity.setNewsList(newsList)
    activity.getBinding().recyclerView.adapter = activity.ListenNewsAdapter(newsList)
    activity.updatePlayButton()
}

private suspend fun loadNewsList(
    activity: ListenNewsDetailActivity,
    newsList: MutableList<News>,
) {
    val params = HashMap<String, Any>()
    params["data_id"] = activity.getDataId().value
    params["type"] = activity.getType()

    val outcome = ApiCallHelper.call(UserServiceProvider) { service: NewsApiService ->
        service.getDailyTopNewsList(params)
    }
    // A null value or a set exception ends the load below with nothing added.
    val respBase = outcome.value as BaseResponse<ListenNewsListResp>?
    val error = outcome.exception
    // This id is copied onto every item; it is empty when there is no response.
    val logId = respBase?.requestId ?: ""

    if (error != null || respBase == null) return
    val resp = respBase.data ?: return
    val top = resp.dailyTopNews ?: return

    val list = ArrayList<News>()
    // A null list adds the still-empty list, the same as adding nothing.
    val newsListRsp = top.list ?: run {
        newsList.addAll(list)
        return
    }

    for (news in newsListRsp) {
        DateUtils.formatDateTimeColon(top.dayTime * 1000)
        news.requestId = logId
        news.newsType = news.mediaId.toString()
        news.type = "type_listen_news_list"
        activity.getNewsRepository().saveNews(news, false, false)
        // 保存后重新读取，取得库中的新闻记录
        val savedNews = activity.getNewsRepository().getNewsDetail(news.newsId)
        // Items the repository does not return are dropped, so the result can be shorter than the
        // response.
        if (savedNews != null) {
            savedNews.requestId = logId
            list.add(savedNews)
        }
    }
    newsList.addAll(list)
}
