package com.telrenia.android.localnews.model

import xe.b_2

class ResidentPush(
    @b_2("news_id")
    var newsId: Long,
    @b_2("push_shown")
    var pushShown: Int = 0,
) {
    var id: Long = 0
}
