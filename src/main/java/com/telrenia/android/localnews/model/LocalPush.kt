/*
 * Carries push state for a news id; Gson maps each constructor field to its snake_case JSON key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

class LocalPush(
    @SerializedKey("news_id")
    var newsId: Long,

    @SerializedKey("push_type")
    var pushType: Int = 0,
    @SerializedKey("push_shown")
    var pushShown: Int = 0
) {
    var id: Long = 0
}
