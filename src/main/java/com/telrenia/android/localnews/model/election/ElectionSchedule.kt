/*
 * Holds one schedule entry from JSON with start and end in Unix seconds, plus mutable local state
 * for calendar and subscription tracking. Each time check multiplies by 1000 to compare against
 * the clock in milliseconds, and sameDay chooses between a single-day label and a range.
 */
package com.telrenia.android.localnews.model.election

import app.util.DateUtils
import java.util.Calendar

import com.google.gson.annotations.SerializedName as SerializedKey

data class ElectionSchedule(
    val id: Int,
    val status: Int,
    @SerializedKey("special_id")
    val specialId: Int,
    val title: String,
    val desc: String,
    @SerializedKey("begin_time")
    val startTime: Long,//unix时间戳
    @SerializedKey("end_time")
    val endTime: Long,//unix时间戳
    @SerializedKey("has_news")
    val hasNew: Int,
) {
    /**
     * Declared outside the constructor, so data-class equals, hashCode and copy ignore these
     * fields.
     */
    var systemCalendarId: Long = 0
    var insertTime: Long = 0
    var isSubscription = false
    var subscriptionType = 0

    /**
     * Compares year and day-of-year in the device's default time zone, so the answer can change
     * with the zone.
     */
    private fun sameDay(): Boolean {
        val start = Calendar.getInstance().apply { timeInMillis = startTime * 1000L }
        val end = Calendar.getInstance().apply { timeInMillis = endTime * 1000L }
        return start.get(Calendar.YEAR) == end.get(Calendar.YEAR) &&
            start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Compares only the shown content, ignoring id, status and hasNew.
     */
    fun getContentSame(electionModel: ElectionSchedule): Boolean =
        title == electionModel.title && desc == electionModel.desc && startTime == electionModel.startTime && endTime == electionModel.endTime

    fun getScheduleDay(): String {
        return if (sameDay()) {
            DateUtils.formatDay(startTime * 1000L)
        } else {
            DateUtils.formatDay(startTime * 1000L) + "-" + DateUtils.formatDay(endTime * 1000L)
        }
    }

    /**
     * Multi-day entries always show; a single-day entry shows only while now lies within start and
     * end, both inclusive.
     */
    fun showSchedule(): Boolean {
        return if (sameDay()) {
            val currentTime = System.currentTimeMillis()
            val startTimeL = startTime * 1000L
            !(currentTime > endTime * 1000L || startTimeL > currentTime)
        } else true
    }

    fun isFuture(): Boolean {
        val currentTime = System.currentTimeMillis()
        val startTimeL = startTime * 1000L
        return currentTime < startTimeL
    }

    fun isProcess(): Boolean {
        val startTimeL = startTime * 1000L
        val endTimeL = endTime * 1000L
        // Inclusive range, so this is true at exactly the start or end millisecond.
        return System.currentTimeMillis() in startTimeL..endTimeL
    }
}
