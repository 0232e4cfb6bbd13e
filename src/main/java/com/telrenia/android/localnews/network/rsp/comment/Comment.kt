/*
 * Holds one comment as parsed by Gson from the server's JSON, with nested replies. Flags such as
 * like, hot, isSelf and showLocation are kept as Int values, and helper methods turn some of them
 * into booleans. The like and hot fields are mutable so that local records can mark a comment
 * after it is parsed.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName as SerializedKey

data class Comment(
    @SerializedKey("comment_id")
    val id: Long,
    @SerializedKey("news_id")
    val newId: Long,
    val content: String,
    @SerializedKey("create_time")
    val createTime: Long,
    @SerializedKey("user_head_url")
    val avatar: String,
    @SerializedKey("user_account_type")
    val accountType: Int,
    @SerializedKey("is_self")
    val isSelf: Int,
    @SerializedKey("user_name")
    val userName: String,
    @SerializedKey("like_count")
    var likeCount: Int,
    @SerializedKey("reply_count")
    var replyCount: Int,
    @SerializedKey("show_location")
    val showLocation: Int,
    val city: String,
    @SerializedKey("reply_list")
    val replyList: MutableList<ReplyComment>,

    var like: Int,
    @SerializedKey("is_hot")
    var hot: Int,
    @SerializedKey("user_id")
    var userId: Long,
) {
    /**
     * Sets every field to zero, an empty string or an empty list, so Gson can build an instance
     * and any field missing from the JSON keeps that default.
     */
    constructor() : this(
        0, 0, "", 0, "",0, 0, "", 0, 0, 0, "", mutableListOf(), 0, 0, 0
    )

    fun hasAvatar(): Boolean {
        return !TextUtils.isEmpty(avatar)
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(userName)
    }

    /**
     * Returns the first character of userName, so "Ana" gives "A"; an empty name returns ""
     * because subSequence(0, 1) would throw on it.
     */
    fun getNameAsAvatar(): String {
        if (hasUserName()) {
            return userName.subSequence(0, 1).toString()
        }
        return ""
    }

    // read as a property by the replies adapter
    @get:JvmName("nameAsAvatarValue")
    val nameAsAvatar: String get() = getNameAsAvatar()

    /**
     * Only the value 1 counts as hot; 0, 2 or any other value gives false.
     */
    fun isHot(): Boolean {
        return hot == 1
    }

    /**
     * Any account type other than 0 counts as logged in.
     */
    fun isLogin(): Boolean {
        return accountType != 0
    }

    /**
     * Sets only the flag and leaves likeCount unchanged.
     */
    fun markLike() {
        like = 1
    }

    // read as a property by the comment views
    @get:JvmName("isLikeProperty")
    var isLike: Boolean get() = isLike()
        set(value) { like = if (value) 1 else 0 }

    // the replies screen's names: the comment id, and no reply id (0) for a top comment
    val commentId: Long get() = id
    val replyId: Long get() = 0L

    fun isLike(): Boolean {
        return like == 1
    }

    /**
     * Checks only content, userName, like and likeCount, so a change to replyCount or hot alone
     * returns false.
     */
    fun isCommentChange(comment: Comment): Boolean {
        if (!TextUtils.equals(this.content, comment.content)) {
            return true
        }
        if (!TextUtils.equals(this.userName, comment.userName)) {
            return true
        }
        if (this.like != comment.like) {
            return true
        }
        if (this.likeCount != comment.likeCount) {
            return true
        }
        return false
    }
}
