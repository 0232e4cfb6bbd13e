/*
 * Gson-mapped record of how often a news item was read in a session, using snake_case JSON keys.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * If omitted, publishTime is 0 and readTime is the current time in whole seconds, e.g.
 * 1700000000123 ms becomes 1700000000.
 */
data class SessionReadNews(@SerializedKey("news_id") val newsId: Long,
                           @SerializedKey("count")var count: Int,
                           @SerializedKey("publish_time") var publishTime: Long = 0,
                           @SerializedKey("read_time") var readTime: Long = System.currentTimeMillis() / 1000)
