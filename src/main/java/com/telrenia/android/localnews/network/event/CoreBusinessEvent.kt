/*
 * Reports push click and show behavior. The two companion helpers differ only in the action
 * constant they pass, and getBody writes that action as behavior_id plus whichever optional fields
 * carry values.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as AnalyticsTracker
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class CoreBusinessEvent(
    private val action: String,
    private val function: String? = null,
    private val noticeType: String? = null,
    private val from: String? = null
) : TopicFragment() {
    companion object {
        const val ACTION_CLICK = "Push_Click"
        const val ACTION_SHOW = "Push_Show"

        fun onClickEvent(function: String? = null, noticeType: String? = null, from: String? = null) {
            AnalyticsTracker.trackEvent(CoreBusinessEvent(ACTION_CLICK, function, noticeType, from))
        }

        fun onShowEvent(function: String? = null, noticeType: String? = null, from: String? = null) {
            AnalyticsTracker.trackEvent(CoreBusinessEvent(ACTION_SHOW, function, noticeType, from))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", "businessBehavior")
            // For example, onClickEvent("news", "0", null) yields only event, behavior_id
            // Push_Click, sub_behavior_id news and the timestamp.
            addProperty("behavior_id", action)
            // Null or empty optional values are left out of the object rather than sent as blank
            // keys.
            if (!function.isNullOrEmpty()) {
                addProperty("sub_behavior_id", function)
            }
            // A notice type of "0" is not reported
            if (!noticeType.isNullOrEmpty() && noticeType != "0") {
                addProperty("ext1", noticeType)
            }
            if (!from.isNullOrEmpty()) {
                addProperty("ext2", from)
            }
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
