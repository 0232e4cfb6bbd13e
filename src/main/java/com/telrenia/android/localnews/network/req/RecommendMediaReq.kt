/*
 * Request body sending a media name under the JSON key news_media.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class RecommendMediaReq(
    @SerializedKey("news_media")
    val mediaName: String
)
