/*
 * Reports a received push message as a businessBehavior event, the same event name
 * CoreBusinessEvent uses. onFcmReceiverEvent fixes the action to ACTION_RECEIVER, and getBody maps
 * each optional argument to its own key and skips any that are null or empty.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as AnalyticsTracker
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class FCMReceiverEvent(
    private val action: String,
    private val noticeType: String? = null,
    private val state: String? = null,
    private val style: String? = null,
    private val pushId: String? = null,
    private val allowState: String? = null,
    private val priority: String? = null
) : TopicFragment() {
    companion object {
        const val ACTION_RECEIVER = "FCMPush_Recieve"

        fun onFcmReceiverEvent(
            noticeType: String? = null,
            state: String? = null,
            style: String? = null,
            pushId: String? = null,
            allowState: String? = null,
            priority: String? = null
        ) {
            AnalyticsTracker.trackEvent(
                FCMReceiverEvent(ACTION_RECEIVER, noticeType, state, style, pushId, allowState, priority)
            )
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", "businessBehavior")
            addProperty("behavior_id", action)
            // The mapping is positional: noticeType becomes sub_behavior_id, then state, style,
            // pushId, allowState and priority fill ext1 through ext5; unlike CoreBusinessEvent, a
            // notice type of "0" is still sent.
            if (!noticeType.isNullOrEmpty()) {
                addProperty("sub_behavior_id", noticeType)
            }
            if (!state.isNullOrEmpty()) {
                addProperty("ext1", state)
            }
            if (!style.isNullOrEmpty()) {
                addProperty("ext2", style)
            }
            // For example, a call with only pushId "p1" and priority "high" gives behavior_id,
            // ext3 p1, ext5 high and the timestamp; the other ext keys are absent, not blank.
            if (!pushId.isNullOrEmpty()) {
                addProperty("ext3", pushId)
            }
            if (!allowState.isNullOrEmpty()) {
                addProperty("ext4", allowState)
            }
            if (!priority.isNullOrEmpty()) {
                addProperty("ext5", priority)
            }
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
