/*
 * Holds push settings read from JSON by Gson, with each constructor property bound to a snake_case
 * key through the SerializedKey alias of SerializedName. The id property sits in the class body
 * rather than the constructor.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, and keys missing from the JSON keep these values. Property names may differ from
 * their keys, as firstDayShow does for first_day_effect, so a rename must leave the key string
 * unchanged.
 */
data class PushConfig(
    @SerializedKey("push_type") var pushType: String = "3",
    @SerializedKey("pull_freq") var pullFrequency: Int = 1,
    @SerializedKey("start_time")var startTime: Long = 0,
    @SerializedKey("end_time")var endTime: Long = 0,
    @SerializedKey("pre_load_ad")var preLoadAds: Int = 0,
    @SerializedKey("is_hang")var isHang: Int = 0,
    @SerializedKey("screen_status")var screenStatus: Int = 0,
    @SerializedKey("light_screen")var lightScreen: Int = 0,
    @SerializedKey("need_sound")var needSound: Int = 0,
    @SerializedKey("need_vibrate")var needVibrate: Int = 0,
    @SerializedKey("mask_return_key")var maskReturnKey: Int = 0,
    @SerializedKey("close_pop_window")var closePopWindow: Int = 0,
    @SerializedKey("use_ac")var useAc: Int = 0,
    @SerializedKey("first_day_effect")var firstDayShow: Int = 1,
    @SerializedKey("show_detail")var showDetail: Int = 0,
    @SerializedKey("show_expire")var showExpire: Int = 15,
    @SerializedKey("update_time")var updateTime: Int = 1,
    @SerializedKey("langscape_display")var langscapeDisplay: Int = 0,
    @SerializedKey("reception_display")var receptionDisplay: Int = 0,
    @SerializedKey("max_flag")var maxFlag: Int = 0
) {
    // Declared outside the constructor, so it is left out of equals, hashCode, toString and copy
    var id: Long = 0
}
