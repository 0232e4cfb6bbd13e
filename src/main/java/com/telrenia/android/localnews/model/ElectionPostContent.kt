/*
 * Holds one election post whose fields Gson fills from the JSON keys given in the annotations, and
 * derives display values from them. The supportPart code RP, DP or NP is turned into a label
 * string, tag and text colors and an ElectionFaction. Each of these helpers has its own fallback
 * for other codes. Area, author initial and publish time helpers pick or format fields, and
 * contentChange compares the post with an earlier copy.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils
import app.util.CountFormatter
import com.telrenia.android.localnews.jp.R
import election.ElectionFaction
import com.google.gson.annotations.SerializedName as SerializedKey

data class ElectionPostContent(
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
    @SerializedKey("city_id")
    val cityId: String,
    @SerializedKey("area1")
    val area1: String,
    @SerializedKey("area2")
    val area2: String,
    @SerializedKey("area3")
    val area3: String,
    @SerializedKey("support_part")
    val supportPart: String,
    @SerializedKey("top_flag")
    val topFlag: Int,
    @SerializedKey("refinement")
    val refinement: Int,
    @SerializedKey("status")
    val status: Int
) {
    /**
     * Fills every field with zero or an empty string, so on such an instance hasAvatar and
     * hasUserName are false and getDisplayArea returns an empty string.
     */
    constructor() : this(0, 0, "", 0, 0, 0, "", "",
        0, 0, 0, 0, "",
        "", "", "", "", 0, 0, 0)

    fun hasAvatar() = !TextUtils.isEmpty(headUrl)

    fun hasUserName() = !TextUtils.isEmpty(author)

    fun isEditChoice() = refinement == 1

    fun getNameAsAvatar(): String {
        return if (hasUserName()) {
            // hasUserName guarantees at least one character, so subSequence(0, 1) stays in range;
            // author "Ken" gives "K".
            author.subSequence(0, 1).toString()
        } else {
            ""
        }
    }

    fun getPublish(context: Context) = CountFormatter.formatTime(context, publishTime)

    /**
     * Only this helper recognizes NP; any other code, including an empty one, gives null instead
     * of a fallback resource.
     */
    fun getSupport(): Int? {
        return when {
            supportPart == "RP" -> R.string.App_Republic
            supportPart == "DP" -> R.string.App_Democracy
            supportPart == "NP" -> R.string.App_Neutral
            else -> null
        }
    }

    /**
     * NP and unrecognized codes share the other color.
     */
    fun getSupportColor(): Int {
        return when {
            supportPart == "RP" -> R.color.election_tag_red
            supportPart == "DP" -> R.color.election_tag_blue
            else -> R.color.election_tag_other
        }
    }

    fun getSupportTextColor(): Int {
        return when {
            supportPart == "RP" -> R.color.election_tag_text_red
            supportPart == "DP" -> R.color.election_blue
            else -> R.color.election_other
        }
    }

    /**
     * NP, empty and unknown codes all map to THIRD_PARTY.
     */
    fun getSupportEnum(): ElectionFaction {
        return when {
            supportPart == "RP" -> ElectionFaction.REPUBLIC
            supportPart == "DP" -> ElectionFaction.DEMOCRAT
            else -> ElectionFaction.THIRD_PARTY
        }
    }

    fun electionPostCanShare(): Boolean {
        return status == 1
    }

    /**
     * Picks the most specific non-empty area and returns area1 even when it is empty; area1 "A",
     * area2 "B" and area3 "" give "B".
     */
    fun getDisplayArea(): String {
        return when {
            area3.isNotEmpty() -> area3
            area2.isNotEmpty() -> area2
            else -> area1
        }
    }

    // True when any counter grew or the status or city differs from the given post.
    fun contentChange(content: ElectionPostContent?): Boolean {
        // A missing earlier copy counts as a change.
        if (content == null) {
            return true
        }
        // Counters compare with greater-than, so only growth counts: likeCount 5 against 4 is a
        // change, 3 against 4 is not.
        val likeCountChange = likeCount > content.likeCount
        val shareCountChange = shareCount > content.shareCount
        val readCountChange = readCount > content.readCount
        val commentCountChange = commentCount > content.commentCount
        // Status and city count on any difference, in either direction.
        val statusChange = status != content.status
        val cityChange = cityId != content.cityId

        return likeCountChange || shareCountChange || readCountChange ||
                commentCountChange || statusChange || cityChange
    }

}
