/*
 * Reports a user value level. onEvent builds the event and passes it to
 * AnalyticsTracker.trackEvent, and getBody serializes it as a one-element JSON array with a
 * timestamp and the event name.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as AnalyticsTracker
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class AdUserValueLevelEvent(private val adUserValueLevelString: String) : TopicFragment() {
    companion object {
        private const val EVENT = "userValue"

        fun onEvent(adUserValueLevelString: String) {
            AnalyticsTracker.trackEvent(AdUserValueLevelEvent(adUserValueLevelString))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("timestamp", ServerTimeInterceptor.now())
            addProperty("event", EVENT)
            // The level string is sent under the key type, the same key the ad source event uses
            // for its value.
            addProperty("type", adUserValueLevelString)
            array.add(this)
        }
        return array
    }
}
