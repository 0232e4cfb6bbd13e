/*
 * Reports that a local service could not be opened. onLocalServiceFail wraps the local id and URL
 * in an event for ClickType.instance.report, and getBody builds a single localCanNotOpen record
 * from them.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import app.network.api2.NetworkChecker
import app.network.api.UserCenter
import tracking.BaseEvent

class LocalServiceEvent(private val localId: String, private val url: String) : BaseEvent() {

    companion object {
        fun onLocalServiceFail(localId: String, url: String) {
            ClickType.instance.report(LocalServiceEvent(localId, url))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("event", "localCanNotOpen")
        eventJson.addProperty("local_id", localId)
        eventJson.addProperty("url", url)
        // Location and network fields are added only when UserCenter returns a user. With no user,
        // the record carries just the event name, id, URL and timestamp.
        val user = UserCenter.getUser()
        user?.apply {
            eventJson.addProperty("country", this.lastCountry)
            eventJson.addProperty("city", this.cityName)
            eventJson.addProperty("state_name", this.stateName)

            // network type 2 means Wi-Fi
            eventJson.addProperty(
                "network_type",
                if (NetworkChecker.getNetworkType(NewsApplication.appContext()) == 2) "Wifi" else "Other"
            )
        }
        // The timestamp comes from ServerTimeInterceptor.now(), not from
        // System.currentTimeMillis() as in GoogleChannelEvent.
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        array.add(eventJson)
        return array
    }
}
