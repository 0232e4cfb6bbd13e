/*
 * Reports user interactions with a news item as interactive records. onNewsEvent and
 * onPushNotInterestedEvent report right away. onNewsReadEvent reports a read only when its
 * progress exceeds the highest progress already reported for that news id, which is kept in a
 * companion map shared by all calls. The factories set page, moduleType, readProcess and isWeb
 * through apply after construction, and getBody writes these four only for read actions.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import tracking.BaseEvent

class NewsEvent(
    private val news: News,
    private val action: String,
    private val duration: Long,
) : BaseEvent() {

    companion object {
        const val PAGE_PUSH = "push"
        const val PAGE_OTHER = "other"
        const val PAGE_LOCAL = "local"
        const val PAGE_FORYOU = "foryou"
        const val PAGE_DETAIL = "Detail"
        const val module_type_top = "top"
        const val module_type_feed = "feed"
        const val module_type_hot_comment = "hot_comment"
        const val module_type_relate_news = "relate_news"
        const val module_type_google_trend = "google_trend"

        private const val EVENT = "interactive"

        /**
         * A null news is ignored. The action defaults to a read with zero duration, so a default
         * call sends the read-only fields with their defaults: empty page and module_type, and 0
         * for progress and web.
         */
        fun onNewsEvent(
            news: News?,
            action: NewsInterActiveEnum = NewsInterActiveEnum.ActionRead,
            duration: Long = 0
        ) {
            news ?: return
            ClickType.instance.report(NewsEvent(news, action.actionName, duration))
        }

        /**
         * Uses the push-specific enum entry and sets page to push; the action string sent is the
         * same as for ActionNotInterested.
         */
        fun onPushNotInterestedEvent(news: News?) {
            news ?: return
            ClickType.instance.report(
                NewsEvent(news, NewsInterActiveEnum.ActionPushNotInterested.actionName, 0).apply {
                    page = PAGE_PUSH
                }
            )
        }

        // highest read progress already reported, per news id
        val lastReportReadProcessMap = HashMap<Long, Int>()
        /**
         * For example, reporting progress 30, then 20, then 50 for one id sends events for 30 and
         * 50 only; the 20 is dropped because it is not above the stored 30. A first call with
         * readProcess 0 is also dropped, since a missing entry counts as 0. The map is updated
         * before the report is made.
         */
        fun onNewsReadEvent(
            page: String,
            moduleType: String,
            news: News?,
            duration: Long,
            readProcess: Int,
            web: Int
        ) {
            news ?: return
            val lastReportReadProcess = lastReportReadProcessMap[news.newsId] ?: 0
            if (readProcess > lastReportReadProcess) {
                lastReportReadProcessMap[news.newsId] = readProcess
                ClickType.instance.report(NewsEvent(
                    news,
                    NewsInterActiveEnum.ActionRead.actionName,
                    duration
                ).apply {
                    this.page = page
                    this.moduleType = moduleType
                    this.isWeb = web
                    this.readProcess = readProcess
                })
            }
        }

    }

    /**
     * These defaults remain when a factory does not set the values. getBody sends them only when
     * the action is read.
     */
    var page = ""
    var moduleType = ""
    var readProcess = 0
    var isWeb = 0

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        eventJson.addProperty("event", EVENT)
        eventJson.addProperty("news_id", news.newsId)
        eventJson.addProperty("category_id", news.categoryId)
        eventJson.addProperty("media_name", news.mediaName)
        eventJson.addProperty("tags", news.tags)
        eventJson.addProperty("area_keywords", news.areaKeywords)
        eventJson.addProperty("topic_id", news.topicId)
        eventJson.addProperty("action", action)
        eventJson.addProperty("duration", duration)
        if (action == NewsInterActiveEnum.ActionRead.actionName) {
            eventJson.addProperty("page", page)
            eventJson.addProperty("module_type", moduleType)
            eventJson.addProperty("read_process", readProcess)
            eventJson.addProperty("web", isWeb)
        }
        // event_id is written for every action, after the read-only block.
        eventJson.addProperty("event_id", news.eventId)
        array.add(eventJson)
        return array
    }
}
