/*
 * Reports how many news items a feed refresh returned. onEvent wraps the count and the feed source
 * in a NewsRefreshEvent, and getBody emits one newsVolume record with num, source and a server
 * timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class NewsRefreshEvent(private val num: Int, private val source: String) : BaseEvent() {
    companion object {
        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"
        private const val VALUE_EVENT = "newsVolume"

        /**
         * These are the source values offered as constants. onEvent accepts any string, and
         * Preference is the only one that is capitalised.
         */
        const val SOURCE_FROM_LOCAL = "local"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_PREFERENCE = "Preference"
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_HEADLINES = "headlines"

        /**
         * num and source are sent as given; zero or negative counts are not filtered here.
         */
        fun onEvent(num: Int, source: String) {
            ClickType.instance.report(NewsRefreshEvent(num, source))
        }

    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("event", VALUE_EVENT)
        eventJson.addProperty(KEY_NUM, num)
        eventJson.addProperty(KEY_SOURCE, source)
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        array.add(eventJson)
        return array
    }
}
