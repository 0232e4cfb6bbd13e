/*
 * Reports the media sources a user followed. onMediaSourceEvent skips an empty list, and getBody
 * emits one followSource record per name, each holding the name under media_source.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class MediaSourceEvent(private val names: List<String>) : BaseEvent() {
    companion object {
        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"
        fun onMediaSourceEvent(names: List<String>) {
            // For an empty list no event is reported at all; getBody would otherwise produce an
            // empty array.
            if (names.isNotEmpty()) {
                ClickType.instance.report(MediaSourceEvent(names))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        names.forEach { name ->
            val eventJson = JsonObject()
            // now() is called once per name, so records in one batch can carry different
            // timestamps.
            eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
            eventJson.addProperty(MEDIA_SOURCE, name)
            eventJson.addProperty("event", EVENT)
            array.add(eventJson)
        }
        return array
    }
}
