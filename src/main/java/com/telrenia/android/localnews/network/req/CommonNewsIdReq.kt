/*
 * Identifies one news item by news_id together with its obj_type, serialized under those JSON
 * keys.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CommonNewsIdReq(
    /**
     * 新闻唯一标识
     */
    @SerializedName("news_id") val newsId: Long,

    @SerializedName("obj_type") val type: Int
)
