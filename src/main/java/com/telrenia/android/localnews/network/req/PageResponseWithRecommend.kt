/*
 * Paged result holding a token, the main item list and a separate recommend_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PageResponseWithRecommend<T>(
    var token: String,
    val list: List<T>,
    @SerializedKey("recommend_list")
    val recommendList: List<T>
) {
    constructor() : this("", emptyList(), emptyList())
}
