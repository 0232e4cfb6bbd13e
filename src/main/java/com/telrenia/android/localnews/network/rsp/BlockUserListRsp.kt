/*
 * Describes one blocked user from the API and derives a display name, masking the user id when no
 * name is present.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class BlockUserListRsp constructor(
    @SerializedKey("user_id")
    val userId: Long?,
    @SerializedKey("update_time")
    val updateTime: Long?,
    @SerializedKey("name")
    val name: String?,
    @SerializedKey("photo")
    val photo: String?,
    @SerializedKey("city_show")
    val cityShow: String?,
    @SerializedKey("admin_code")
    val adminCode: String?,
    @SerializedKey("join_time")
    val joinTime: Long?
) {
    /**
     * Keeps the first two and last two characters and stars the middle, so "1234567" becomes
     * "12***67"; four or fewer characters give "****".
     */
    private fun formatUserId(source: String): String {
        return try {
            if (source.length <= 4) {
                "****"
            } else {
                val startStr = source.substring(0, 2)
                val endStr = source.substring(source.length - 2)
                return "$startStr${"*".repeat(source.length - 4)}$endStr"
            }
        } catch (e: Throwable) {
            "****"
        }
    }

    /**
     * A null userId is treated as 0, so with no name the result is "U****".
     */
    fun getShowName(): String {
        return if (name.isNullOrEmpty()) {
            "U${formatUserId((userId ?: 0L).toString())}"
        } else {
            name.toString()
        }
    }
}
