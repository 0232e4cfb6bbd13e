/*
 * Gson maps news_id onto newsId; the id declared in the body starts at 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ReadingReports(@SerializedName("news_id") var newsId: Long) {

    var id: Long = 0

}
