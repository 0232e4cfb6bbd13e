/*
 * Builds the list of news items for the push activity and returns it. When the push came from FCM,
 * it parses the JSON carried in the push into PushNews entries and maps each one to a News.
 * Otherwise it loads each ID in activity.newsList from the repository and skips any ID it cannot
 * find.
 */
package com.telrenia.android.localnews.ui.push

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNews
import json.GsonProvider
import kotlinx.coroutines.CoroutineScope
import dbnews.coroutines.NewsRepository
import app.push.PushNewsListToken

class NewsListLoader(private val activity: ListenNewsPushActivity) : suspend (CoroutineScope) -> ArrayList<News> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<News> {
        if (activity.pushFromFcm) {
            // 推送自带新闻内容，直接解析 JSON，解析失败时不添加
            val newsList = try {
                if (TextUtils.isEmpty(activity.newsJson)) {
                    null
                } else {
                    GsonProvider.getGson().fromJson<List<PushNews>>(activity.newsJson, PushNewsListToken().type)
                }
            } catch (throwable: Throwable) {
                null
            }

            newsList?.let {
                for (news in it) {
                    activity.newsItems.add(News().apply {
                        newsId = news.newsId.toLong()
                        pushNewsType = news.newsType
                        pushGroup = news.group
                        resId = news.resId
                        title = news.title
                        imgUrl = news.imgUrl
                        thumbnailUrl = news.imgUrl
                    })
                }
            }

            // The returned list is the activity's own newsItems list, and items are appended
            // without clearing, so entries from earlier calls remain.
            return activity.newsItems
        }

        // 按新闻 ID 逐条从仓库加载
        activity.newsList?.forEach {
            val news = activity.newsRepo.getNewsById(it.toLong())
            news?.let { news -> activity.newsItems.add(news) }
        }
        return activity.newsItems
    }
}
