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
        val obj = JsonObject()
        obj.addProperty("event", "localCanNotOpen")
        obj.addProperty("local_id", localId)
        obj.addProperty("url", url)
        val user = UserCenter.getUser()
        user?.apply {
            obj.addProperty("country", this.lastCountry)
            obj.addProperty("city", this.cityName)
            obj.addProperty("state_name", this.stateName)

            // network type 2 means Wi-Fi
            obj.addProperty(
                "network_type",
                if (NetworkChecker.getNetworkType(NewsApplication.appContext()) == 2) "Wifi" else "Other"
            )
        }
        obj.addProperty("timestamp", ServerTimeInterceptor.now())
        array.add(obj)
        return array
    }
}
