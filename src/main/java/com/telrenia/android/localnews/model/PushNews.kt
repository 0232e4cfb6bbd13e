/*
 * Describes one pushed news item, with each property mapped by Gson to its JSON key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every parameter has a default, so absent keys leave empty strings and zero integers.
 */
data class PushNews(
    @SerializedKey("news_id") var newsId: String = "",
    @SerializedKey("type") var newsType: Int = 0,
    @SerializedKey("push_group") var group: Int = 0,
    @SerializedKey("res_id") var resId: Int = 0,
    @SerializedKey("title") var title: String = "",
    @SerializedKey("img_url") var imgUrl: String = "",
)
