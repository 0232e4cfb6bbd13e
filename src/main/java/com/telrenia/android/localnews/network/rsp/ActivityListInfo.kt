/*
 * Open base holding the activity fields, each read by Gson from its snake_case JSON key, extended
 * by ActivityDetailInfo.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Gson fills these by reflection, so a missing key can leave a non-null property null.
 */
open class ActivityListInfo(
    @SerializedKey("admin")
    var admin: String,
    @SerializedKey("city")
    var city: String,
    @SerializedKey("cover_url")
    var coverUrl: String,
    @SerializedKey("end_time")
    var endTime: Long,
    @SerializedKey("id")
    var id: String,
    @SerializedKey("place_display")
    var placeDisplay: String,
    @SerializedKey("start_time")
    var startTime: Long,
    @SerializedKey("time_display")
    var timeDisplay: String,
    @SerializedKey("title")
    var title: String
)
