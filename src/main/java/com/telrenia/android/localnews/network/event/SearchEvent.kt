/*
 * Reports a search term together with whether channels or news were searched, as one analytics
 * entry.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class SearchEvent(private val type: String, private val keyword: String) : BaseEvent() {
    companion object {
        const val VALUE_TYPE_CHANNEL = "channel"
        const val VALUE_TYPE_NEWS = "news"

        private const val VALUE_EVENT = "searchTerm"
        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"

        /**
         * Only the two declared type constants pass this check. An empty keyword is dropped, but a
         * keyword made only of spaces still counts as non-empty and is sent.
         */
        fun onSearchEvent(type: String, keyword: String) {
            if (type == VALUE_TYPE_NEWS || type == VALUE_TYPE_CHANNEL) {
                if (keyword.isNotEmpty()) {
                    ClickType.tracker.track(SearchEvent(type, keyword))
                }
            }
        }
    }

    /**
     * The timestamp is added last here, and Gson keeps keys in insertion order, so it appears last
     * in the JSON.
     */
    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        json.addProperty("event", VALUE_EVENT)
        json.addProperty(KEY_TYPE, type)
        json.addProperty(KEY_KEYWORD, keyword)
        json.addProperty("timestamp", ServerTimeInterceptor.now())
        events.add(json)
        return events
    }

}
