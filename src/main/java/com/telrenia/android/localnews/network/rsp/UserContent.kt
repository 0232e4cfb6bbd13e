/*
 * Maps one user content record tied to a news article from JSON by Gson through the serialized
 * keys, and turns its read count into display text.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey
import app.util.CountFormatter

/**
 * Only id, newsId and mediaId are var, so only these can be reassigned after parsing.
 */
data class UserContent(
    @SerializedKey("id") var id: Long,
    @SerializedKey("news_id") var newsId: Long,
    @SerializedKey("media_id") var mediaId: Int,
    @SerializedKey("news_title") val newsTitle: String,
    @SerializedKey("news_img_url") val newsImgUrl: String?,
    @SerializedKey("comment_id") val commentId: Long,
    @SerializedKey("reply_id") val replyId: Long,
    @SerializedKey("content") val content: String?,
    @SerializedKey("content_user_id") val contentUserId: Long,
    @SerializedKey("user_name") val userName: String,
    @SerializedKey("user_head_url") val userHeadUrl: String,
    @SerializedKey("user_account_type") val userAccountType: Int,
    @SerializedKey("type") val type: Int,
    @SerializedKey("obj_type") val objType: Int,
    @SerializedKey("create_time") val createTime: Long,  //创建时间
    @SerializedKey("read_count") val readCount: Int,
    @SerializedKey("user_id") val userId: Long,
    @SerializedKey("reaction_type") val reactionType: Int,
    @SerializedKey("news_type") val newsType: Int
) {
    
    /**
     * Widens readCount from Int to Long to match CountFormatter.formatCount, and returns that
     * formatted text.
     */
    fun getFormatRead(): String {
        return CountFormatter.formatCount(readCount.toLong())
    }
}
