/*
 * Holds one reply to a news comment, filled by Gson from the serialized keys, with helpers for the
 * views. The like state is an Int flag where 1 means liked. markLike, the isLike setter and
 * isLike() all read or write that one field. isCommentChange tells whether two replies differ in
 * content, user name, like flag or like count.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName as SerializedKey

data class ReplyComment(
    @SerializedKey("reply_id") val id: Long,
    @SerializedKey("news_id") val newId: Long,
    @SerializedKey("comment_id") val commentId: Long,
    @SerializedKey("refer_id") val referId: Long,
    @SerializedKey("refer_user_name") val referUserName: String,
    @SerializedKey("refer_user_id") val referUserId: Long,
    @SerializedKey("refer_content") val referContent: String,
    val content: String,
    @SerializedKey("is_self") @get:JvmName("isSelfValue") val isSelf: Int,
    @SerializedKey("user_name") val userName: String,
    @SerializedKey("user_head_url") val avatar: String,
    @SerializedKey("user_account_type") val accountType: Int,
    @SerializedKey("like_count") var likeCount: Int,
    @SerializedKey("show_location") val showLocation: Int,
    val city: String,
    @SerializedKey("create_time") val createTime: Long,
    var like: Int,
    @SerializedKey("user_id") val userId: Long
) {

    /**
     * Every field starts at zero or an empty string.
     */
    constructor() : this(
        0L,
        0L,
        0L,
        0L,
        "",
        0L,
        "",
        "",
        isSelf = 0,
        "",
        "",
        0,
        0,
        0,
        "",
        0L,
        like = 0,
        0L
    )

    /**
     * Gives the first character of the user name, so "Lee" gives "L". The hasUserName guard keeps
     * subSequence(0, 1) from failing on an empty name.
     */
    val nameAsAvatar: String
        get() = if (hasUserName()) userName.subSequence(0, 1).toString() else ""

    fun isCommentChange(comment: ReplyComment): Boolean {
        return !TextUtils.equals(content, comment.content) ||
                !TextUtils.equals(userName, comment.userName) ||
                like != comment.like ||
                likeCount != comment.likeCount
    }

    /**
     * Returns the raw Int flag. The JvmName on the property getter keeps it from clashing with
     * this method on the JVM.
     */
    fun isSelf() = isSelf

    fun hasAvatar(): Boolean {
        return !TextUtils.isEmpty(avatar)
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(userName)
    }

    fun markLike() {
        like = 1
    }

    // read as a property by the comment views
    @get:JvmName("isLikeProperty")
    var isLike: Boolean get() = isLike()
        set(value) { like = if (value) 1 else 0 }

    // the replies screen reads the reply id as replyId
    val replyId: Long get() = id

    /**
     * Any value other than 1 counts as not liked.
     */
    fun isLike(): Boolean {
        return like == 1
    }

    /**
     * Account type 0 means not logged in, and any other value means logged in.
     */
    fun isLogin(): Boolean {
        return accountType!=0
    }
}
