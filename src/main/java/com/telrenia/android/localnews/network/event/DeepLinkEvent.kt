/*
 * Describes an opened deep link with its source type and URL, which getBody serializes as one JSON
 * object with a timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class DeepLinkEvent(private val type: String, private val url: String) : TopicFragment() {
    companion object {
        /**
         * The four type codes are the labels offered to callers; the type field itself is a free
         * string and is sent unchanged.
         */
        const val TYPE_FB = "FB"
        const val TYPE_GOOGLE = "GG"
        const val TYPE_AF = "AF"
        const val TYPE_TT = "TK"
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", "deeplink")
            addProperty("type", type)
            addProperty("url", url)
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
