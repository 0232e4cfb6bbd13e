/*
 * Builds the body for an app deep link event, a one-element JSON array with the event name, the
 * URL and a timestamp; callers construct the event directly and hand it on themselves.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class AppDeepLinkEvent(private val url: String) : TopicFragment() {
    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", "appDeeplink")
            addProperty("url", url)
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
