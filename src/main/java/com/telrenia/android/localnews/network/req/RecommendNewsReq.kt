/*
 * Paged recommendation request: type, page number and size are required; filters are set
 * afterwards.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class RecommendNewsReq(
    @SerializedKey("recommend_type")
    val type: Int,
    @SerializedKey("page_no")
    var pageKey: Int,
    @SerializedKey("page_size")
    val pageSize: Int,
) {
    /**
     * Gson serializes these body fields too, so the 0 and empty-string defaults are sent unless
     * overwritten.
     */
    @SerializedKey("category_id")
    var cid: Int = 0
    @SerializedKey("city")
    var city: String? = null
    @SerializedKey("key_word")
    var keyWord: String? = null
    @SerializedKey("media_id")
    var mediaId: Int = 0
    @SerializedKey("city_id")
    var cityId: String = ""
}
