/*
 * Request body for recommended news: optional news and category ids, an integer scene, and news
 * ids to filter out.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class PopRecommendNewsReq(
    @SerializedKey("news_id")
    val newsId: Long?,
    @SerializedKey("category_id")
    val categoryId: Int?,
    val scene: Int,
    @SerializedKey("filter_news_list")
    val filterNewsList: List<Long>? = null,
    @SerializedKey("obj_type")
    val objType: Int = 0,
)
