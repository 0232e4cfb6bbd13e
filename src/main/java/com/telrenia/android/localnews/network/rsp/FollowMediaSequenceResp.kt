/*
 * Holds one page of followed media with the server's next_sequence value; hasNext is true only
 * when continue_flag is exactly 1.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName as SerializedKey

data class FollowMediaSequenceResp(
    @SerializedKey("continue_flag")
    val continueFlag: Int = 0,
    @SerializedKey("next_sequence")
    val sequence: Long = 0,
    val list: List<NewsMedia>?
) {
    fun hasNext(): Boolean = continueFlag == 1
}
