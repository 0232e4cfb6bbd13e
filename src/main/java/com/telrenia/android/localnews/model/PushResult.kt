/*
 * Gson maps the JSON keys news_id and event_id to nullable strings, which can be absent.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class PushResult(
    @SerializedName("news_id")
    val newsId: String?,
    @SerializedName("event_id")
    val eventId: String?,
)
