/*
 * Holds one notice (a news id, comment and reply ids, the sender and a creation time) as mapped
 * from JSON by Gson's serialized names. It also provides display helpers: a relative creation-time
 * label, the sender's initial for an avatar, and 0/1 integer flags for read state and notification
 * state. isRead and noticeType have no serialized name, so Gson matches them by field name.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils
import com.telrenia.android.localnews.jp.R
import com.google.gson.annotations.SerializedName as SerializedKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Notice(
    @SerializedKey("id") val id: Long,
    @SerializedKey("news_id") val newsId: Long,
    @SerializedKey("comment_id") val commentId: Long,
    @SerializedKey("reply_id") val replyId: Long,
    @SerializedKey("news_img") val newsImg: String?,
    @SerializedKey("news_title") val newsTitle: String,
    @SerializedKey("from_user_name") val fromUserName: String,
    @SerializedKey("from_user_head_url") val fromUserHeaderUrl: String,
    @SerializedKey("from_user_account_type") val fromUserAccountType: Int,
    @SerializedKey("type") val type: Int,
    @SerializedKey("obj_type") val objType: Int,
    @SerializedKey("create_time") val createTime: Long,
    @SerializedKey("notice_flag") var noticeFlag: Int = 0,
    var isRead: Int = 0,
    var noticeType: Int = 0
) {
    /**
     * Declared in the body rather than the constructor, so it starts at 0 and is filled only when
     * from_user_id is present in the JSON.
     */
    @SerializedKey("from_user_id")
    var fromUserId: Long = 0

    /**
     * Gives zero ids, zero flags and empty strings, with newsImg set to an empty string rather
     * than null.
     */
    constructor() : this(0, 0, 0, 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 0)

    /**
     * Whole hours come from integer division of the age in milliseconds. For example, 90 minutes
     * gives 1, 150 minutes gives 2, and a creation time in the future gives a negative value,
     * which shows as "right now".
     */
    fun getCreateTime(context: Context): String {
        val hour = (System.currentTimeMillis() - createTime) / 3600000L
        return if (hour < 1L) {
            context.getString(R.string.App_News_RightNow)
        } else if (hour < 24L) {
            when (hour) {
                1L -> context.getString(R.string.App_News_Hours)
                2L -> context.getString(R.string.App_News_HoursTwo)
                else -> context.getString(R.string.App_News_HoursOther, hour.toString())
            }
        } else {
            // At 24 hours or more, a date is shown instead. The year is left out only when the
            // creation year, formatted in the default time zone, matches the current year.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            if (year.toString() == SimpleDateFormat("yyyy").format(Date(createTime))) {
                SimpleDateFormat("MM/dd").format(Date(createTime))
            } else {
                SimpleDateFormat("yyyy/MM/dd").format(Date(createTime))
            }
        }
    }

    fun getNameAsAvatar(): String {
        return if (hasUserName()) {
            // hasUserName rules out an empty name, so taking the first character cannot go out of
            // range.
            fromUserName.subSequence(0, 1).toString()
        } else ""
    }

    fun changeOpenNotify() {
        // Any value other than 1, not just 0, toggles to 1.
        noticeFlag = if (noticeFlag == 1) 0 else 1
    }

    fun isOpenNotify(): Boolean {
        return noticeFlag == 1
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(fromUserName)
    }

    fun alreadyRead(): Boolean {
        // Only the value 1 counts as read, and any other value counts as unread.
        return isRead == 1
    }

    fun markRead() {
        isRead = 1
    }

}
