/*
 * Reports the user's city position. onEvent drops calls that have an empty city and otherwise
 * tracks a new event, whose getBody emits one JSON object with the coordinates, city, state fields
 * and a timestamp.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as AnalyticsTracker
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent as TopicFragment

class CityLocationEvent(
    private val lon: Double,
    private val lat: Double,
    private val city: String,
    private val stateId: String,
    private val stateName: String
) : TopicFragment() {
    companion object {
        private const val VALUE_EVENT = "cityPosition"
        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"

        /**
         * The empty-city guard lives only in this helper, so an event built with the constructor
         * directly still sends an empty city.
         */
        fun onEvent(lon: Double, lat: Double, city: String, stateId: String, stateName: String) {
            if (city.isNotEmpty()) {
                AnalyticsTracker.trackEvent(CityLocationEvent(lon, lat, city, stateId, stateName))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", VALUE_EVENT)
            // Longitude and latitude are added as JSON numbers, not strings; note that both the
            // constructor and onEvent take lon before lat.
            addProperty(KEY_LON, lon)
            addProperty(KEY_LAT, lat)
            addProperty(KEY_CITY, city)
            addProperty(KEY_STATE_ID, stateId)
            addProperty(KEY_STATE_NAME, stateName)
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
