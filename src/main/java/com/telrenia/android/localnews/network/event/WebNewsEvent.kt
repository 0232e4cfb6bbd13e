/*
 * Reports a news item under the event name newsErr, carrying its news id, media id and media name.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import tracking.BaseEvent

class WebNewsEvent(private val news: News) : BaseEvent() {
    companion object {
        private const val EVENT = "newsErr"

        /**
         * A null news returns without tracking, so this path only ever builds events for a real
         * item.
         */
        fun onWebNewsEvent(news: News?) {
            if (null == news) {
                return
            }
            ClickType.tracker.track(WebNewsEvent(news))
        }
    }

    /**
     * The body has one entry, and its fields are read from the News object at the moment getBody
     * runs.
     */
    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", ServerTimeInterceptor.now())
        json.addProperty("event", EVENT)
        json.addProperty("news_id", news.newsId)
        json.addProperty("mediaid", news.mediaId)
        json.addProperty("msource", news.mediaName)
        events.add(json)
        return events
    }

}
