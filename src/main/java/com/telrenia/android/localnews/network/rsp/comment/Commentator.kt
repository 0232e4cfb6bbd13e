/*
 * Gson-parsed commenter name, photo and user id, with empty defaults from the no-argument
 * constructor.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName as SerializedKey

data class Commentator(
    val name: String,
    val photo: String,
    @SerializedKey("user_id")
    val userId: Long
) {
    constructor() : this("", "", 0)
}
