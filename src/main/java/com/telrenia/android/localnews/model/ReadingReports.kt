package com.telrenia.android.localnews.model

import xe.b_2

class ReadingReports(@b_2("news_id") var newsId: Long) {

    var id: Long = 0

}
