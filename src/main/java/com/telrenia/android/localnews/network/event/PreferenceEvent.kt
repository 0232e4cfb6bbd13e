/*
 * Reports the user's chosen preference names as analytics entries, one per name, all under the
 * event favorType.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class PreferenceEvent(private val names: List<String>) : BaseEvent() {
    companion object {
        private const val EVENT = "favorType"
        private const val TITLE = "title"

        /**
         * An empty list is dropped here, so events tracked this way carry at least one entry.
         */
        fun onPreferenceEvent(names: List<String>) {
            if (names.isNotEmpty()) {
                ClickType.tracker.track(PreferenceEvent(names))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        // Entries follow the list order, and each one reads its own timestamp.
        names.forEach {
            val json = JsonObject()
            json.addProperty("timestamp", ServerTimeInterceptor.now())
            json.addProperty(TITLE, it)
            json.addProperty("event", EVENT)
            events.add(json)
        }
        return events
    }
}
