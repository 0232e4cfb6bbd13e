/*
 * Reports the user's state, by id and name, as one userState analytics entry.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class StateLocationEvent(private val stateId: String, private val stateName: String) : BaseEvent() {
    companion object {
        private const val VALUE_EVENT = "userState"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"

        /**
         * Only the id is checked, so an empty name is still sent as an empty string.
         */
        fun onEvent(stateId: String, stateName: String) {
            if (stateId.isNotEmpty()) {
                ClickType.tracker.track(StateLocationEvent(stateId, stateName))
            }
        }
    }

    /**
     * Builds a single-entry array holding the event name, both state fields and the value of
     * ServerTimeInterceptor.now().
     */
    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        json.addProperty("event", VALUE_EVENT)
        json.addProperty(KEY_STATE_ID, stateId)
        json.addProperty(KEY_STATE_NAME, stateName)
        json.addProperty("timestamp", ServerTimeInterceptor.now())
        events.add(json)
        return events
    }

}
