/*
 * Generic paging envelope read by Gson: items plus cursors (next page, max id, max create time)
 * for the next request.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PageResponse<T>(
    var token: String,
    val list: List<T>?,
    @SerializedKey("next_page_no")
    val nextPage: Int,
    @SerializedKey("next_max_id")
    val nextMaxId: Long,
    @SerializedKey("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @SerializedKey("special_id")
    val topicId: String
) {
    /**
     * Lets Gson build the object first, so keys missing from the JSON keep these defaults.
     */
    constructor() : this("", mutableListOf(), 0, 0, 0, "", 0, "")
}
