/*
 * Gson maps news_id and push_shown; pushShown defaults to 0 in Kotlin calls, and the body id
 * starts at 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ResidentPush(
    @SerializedName("news_id")
    var newsId: Long,
    @SerializedName("push_shown")
    var pushShown: Int = 0,
) {
    var id: Long = 0
}
