package com.telrenia.android.localnews.model

import xe.b_2

class PushResult(
    @b_2("news_id")
    val newsId: String?,
    @b_2("event_id")
    val eventId: String?,
)
