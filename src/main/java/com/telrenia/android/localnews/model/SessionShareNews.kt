/*
 * Gson-mapped record of how often a news item was shared in a session, using snake_case JSON keys.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * If omitted, publishTime is 0 and optTime is taken in whole seconds from currentTimeMillis
 * divided by 1000.
 */
data class SessionShareNews(@SerializedKey("news_id") val newsId: Long,
                            @SerializedKey("count")var count: Int,
                            @SerializedKey("publish_time")var publishTime: Long = 0,
                            @SerializedKey("opt_time")var optTime: Long = System.currentTimeMillis() / 1000)
