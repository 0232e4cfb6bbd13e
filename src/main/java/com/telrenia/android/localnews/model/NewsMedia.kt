package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * A news source (row of news_media). The constructor order is the column order that
 * NewsMediaDaoImpl maps; follow is the stored follow state, followValue the one the server sends.
 */
data class NewsMedia(
    @SerializedKey("media_id")
    var mediaId: Int = 0,
    @SerializedKey("name")
    var mediaName: String = "",
    @SerializedKey("category_top_id")
    var categoryTopId: Int = 0,
    @SerializedKey("category_id")
    var categoryId: Int = 0,
    @SerializedKey("icon_url")
    var iconUrl: String = "",
    @SerializedKey("home_url")
    var homeUrl: String = "",
    @SerializedKey("about")
    var about: String = "",
    @SerializedKey("contact")
    var contact: String = "",
    @SerializedKey("order_num")
    var orderNum: Int = 0,
    @SerializedKey("recommend")
    var recommend: Int = 0,
    @SerializedKey("recommend_order_num")
    var recommendOrderNum: Int = 0,
    @SerializedKey("show_flag")
    var showFlag: Int = 1,
    var follow: Int = 0,
    @SerializedKey("locale")
    var locale: String = "en",
    @SerializedKey("insert_time")
    var insertTime: String? = null,
    @SerializedKey("area1")
    var country: String = "",
    @SerializedKey("area2")
    var province: String = "",
    @SerializedKey("area3")
    var city: String = "",
    @SerializedKey("category_recommend")
    var categoryRecommend: Int = 0,
    @SerializedKey("status")
    var status: Int = 1,
    @SerializedKey("sequence")
    var sequence: Int = 0,
    @SerializedKey("language")
    var language: String = "",
    @SerializedKey("media_type")
    var mediaType: Int = 0
) {
    companion object {
        const val RECOMMEND = 1
    }

    @SerializedKey("is_follow")
    var followValue: Int = 0

    // the row divider is hidden (the first media of a discovery category)
    @Transient
    var hideLine: Boolean = false

    val isRecommended: Int
        get() = recommend

    fun getContentSame(other: NewsMedia): Boolean = mediaId == other.mediaId
}
