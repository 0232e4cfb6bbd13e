/*
 * Pairs a news id with a media id read from the JSON key media_id.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowNews(
    val newsId: Long,
    @SerializedKey("media_id")
    val mediaId: Int
) {
    /**
     * Declared in the body, so data-class equality and copy ignore it.
     */
    var id: Long = 0
}
