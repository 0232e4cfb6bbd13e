/*
 * Carries app configuration read from JSON, mapping each snake_case key through Gson's
 * SerializedName, imported here as SerializedKey, onto a read-only Int or Long property. Every
 * property has a default value, so a JSON object that omits a key leaves that property at its
 * default.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can call; pushExpire's default 3 * 60 * 60 evaluates to 10800.
 */
class AppConfig(

    @SerializedKey("clear_cache_days")
    val clearCacheDays: Int = 7,
    @SerializedKey("clear_notification_bar_count")
    val maxNoticeShowSize: Int = 20,
    @SerializedKey("push_news_expire")
    val pushExpire: Int = 3 * 60 * 60,
    @SerializedKey("push_data_effective_days")
    val pushDataEffectiveDays: Int = 1,
    @SerializedKey("unlock_push_show_count")
    val unlockPushShowCount: Int = 1,
    @SerializedKey("unlock_push_interval")
    val unlockPushInterval: Int = 15,
    @SerializedKey("timed_push_interval")
    val timedPushInterval: Int = 30,
    @SerializedKey("clear_by_sys_notice_count")
    val maxSysNoticeShowSize: Int = 5,
    @SerializedKey("push_news_pull_interval")
    val pushNewsPullInterval: Int = 60,
    @SerializedKey("push_resident_column_pull_interval")
    val pushResidentPullInterval: Int = 60,

    @SerializedKey("retain_push_by_hang")
    val retainPushByHang: Int = 1,
    @SerializedKey("supply_push_by_media")
    val supplyPushByMedia: Int = 1,
    @SerializedKey("supply_push_start_time")
    val checkPushModelStartTime: Long = 1L,
    @SerializedKey("supply_push_end_time")
    val checkPushModelEndTime: Long = 1L,
    @SerializedKey("supply_push_interval_time")
    val checkPushModelInterval: Int = 120

)
