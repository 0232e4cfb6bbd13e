/*
 * Reports one step in a push message's lifecycle for a news item. onPushEvent tracks the event,
 * and getBody emits a timestamp, the event name pushMsg, the action and the news id.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as AnalyticsTracker
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class CoustomNewsPushEvent(private val action: String, private val newsId: String) : TopicFragment() {
    companion object {
        private const val EVENT = "pushMsg"
        /**
         * These three constants are the action values offered to callers, but onPushEvent accepts
         * any string and sends it unchanged.
         */
        const val TYPE_ARRIVE = "arrive"
        const val TYPE_SHOW = "show"
        const val TYPE_CLICK = "click"

        fun onPushEvent(action: String, newsId: String) {
            AnalyticsTracker.trackEvent(CoustomNewsPushEvent(action, newsId))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("timestamp", ServerTimeInterceptor.now())
            addProperty("event", EVENT)
            addProperty("action", action)
            addProperty("news_id", newsId)
            array.add(this)
        }
        return array
    }
}
