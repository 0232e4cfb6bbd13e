/*
 * Models a post read from JSON through Gson keys, with display helpers: the area falls back from
 * area3 to area1, the author's first character stands in for an avatar, and thumbnails are read by
 * index with an empty-string fallback. contentChange compares a fresh copy with an older one to
 * decide whether anything worth redrawing changed.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils

import com.telrenia.android.localnews.network.rsp.SubjectResp

import app.util.CountFormatter

import com.google.gson.annotations.SerializedName as SerializedKey

data class PostContent(
    @SerializedKey("news_id")
    val newsId: Long,
    @SerializedKey("publish_time")
    val publishTime: Long,
    @SerializedKey("content")
    var content: String,
    @SerializedKey("type")
    val type: Int,
    @SerializedKey("content_total_length")
    val contentTotalLength: Int,
    @SerializedKey("user_id")
    val userId: Long,
    @SerializedKey("author")
    var author: String,
    @SerializedKey("head_url")
    val headUrl: String,
    @SerializedKey("read_count")
    val readCount: Int,
    @SerializedKey("like_count")
    var likeCount: Int,
    @SerializedKey("share_count")
    var shareCount: Int,
    @SerializedKey("comment_count")
    var commentCount: Int,
    @SerializedKey("area1")
    val area1: String,
    @SerializedKey("area2")
    val area2: String,
    @SerializedKey("area3")
    val area3: String,
    @SerializedKey("city_id")
    val cityId: String,
    @SerializedKey("subject_id_list")
    val subjectIdList: List<SubjectResp>,
    @SerializedKey("img_list")
    val imgList: List<PostContentImage>,
    @SerializedKey("status")
    val status: Int,
) {
/**
 * Fills zeros, empty strings and empty lists, giving Gson a no-argument constructor so fields
 * absent from the JSON keep these defaults.
 */
constructor() : this(0L, 0L, "", 0, 0, 0L, "", "", 0, 0, 0, 0, "",
    "", "", "", ArrayList(), ArrayList(), 0)
    /**
     * Picks area3, else area2, else area1; for example, an empty area3 and an area2 of "X" gives
     * "X".
     */
    val displayArea: String
        get() = area3.ifEmpty {
            area2.ifEmpty {
                area1
            }
        }

    fun getPublish(context: Context): String {
        return CountFormatter.formatTime(context, publishTime)
    }

    /**
     * subSequence(0, 1) needs at least one character, which hasUserName guarantees; otherwise the
     * result is empty.
     */
    val nameAsAvatar: String
        get() = if (hasUserName()) {
            author.subSequence(0, 1).toString()
        } else {
            ""
        }

    fun hasAvatar(): Boolean {
        return !TextUtils.isEmpty(headUrl)
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(author)
    }

    /**
     * Returns the trimmed thumbUrl, or empty for an index outside imgList or if reading the entry
     * throws.
     */
    fun getThumbByIndex(index: Int): String {
        return if (index in imgList.indices) {
            try {
                imgList[index].thumbUrl.trim()
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Only status 1 allows sharing.
     */
    fun postCanShare(): Boolean {
        return status == 1
    }

    //是否有内容变化
    fun contentChange(content: PostContent?): Boolean {
        // A missing previous copy counts as changed. Counts matter only when they grew, so 5 likes
        // against an earlier 4 returns true, while 4 against 5 returns false unless something else
        // changed; any status difference counts.
        if (content == null) return true

        val likeChange = likeCount > content.likeCount
        val shareChange = shareCount > content.shareCount
        val viewChange = readCount > content.readCount
        val commentChange = commentCount > content.commentCount
        val statusChange = status != content.status

        return likeChange || shareChange || viewChange || commentChange || statusChange
    }

}
