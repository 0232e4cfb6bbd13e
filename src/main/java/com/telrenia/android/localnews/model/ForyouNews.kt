/*
 * Pairs a news id with a group number, read by Gson from "group" and defaulting to 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class ForyouNews(
    val newsId: Long,
    @field:SerializedKey("group") val group: Int = 0,
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var id: Long = 0
}
