/*
 * Reports a googleChannel analytics event with a key and a referrer value. The companion onEvent
 * builds an instance and passes it to ClickType.instance.report. getBody later turns it into a
 * one-element JSON array that also carries MCC/MNC data and a local-clock timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.CityNetSelectBottomDialog
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class GoogleChannelEvent(
    private val key: String,
    private val referrer: String,
) : BaseEvent() {
    companion object {
        fun onEvent(key: String, referrer: String) {
            ClickType.instance.report(GoogleChannelEvent(key, referrer))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        // Any exception while the object is being filled is printed and swallowed. Because
        // array.add is the last step, a failure returns an empty array rather than a partial
        // record.
        try {
            eventJson.addProperty("event", "googleChannel")
            eventJson.addProperty("key", key)
            eventJson.addProperty("key_value", referrer)
            CityNetSelectBottomDialog.fillMccMnc(context, eventJson)
            eventJson.addProperty("timestamp", System.currentTimeMillis())
            array.add(eventJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }
}
