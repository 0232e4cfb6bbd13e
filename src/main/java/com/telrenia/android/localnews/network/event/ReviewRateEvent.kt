/*
 * Sends a review star score as a single analytics entry under the event name reviewStars.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class ReviewRateEvent(private val score: Int) : BaseEvent() {
    companion object {
        private const val EVENT = "reviewStars"
        private const val SCORE = "score"

        /**
         * The score is passed on unchecked, so any Int, including zero or a negative value,
         * reaches the body.
         */
        fun onReviewRateEvent(score: Int) {
            ClickType.tracker.track(ReviewRateEvent(score))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        // If building the entry throws, the returned array is empty rather than partly filled.
        try {
            json.addProperty("timestamp", ServerTimeInterceptor.now())
            json.addProperty(SCORE, score)
            json.addProperty("event", EVENT)
            events.add(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return events
    }
}
