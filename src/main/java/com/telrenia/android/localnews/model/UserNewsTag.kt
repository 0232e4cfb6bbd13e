/*
 * Tag and follow time read by Gson from keys tag and follow_time.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class UserNewsTag(
        @SerializedName("tag")
        val tag: String,
        @SerializedName("follow_time")
        val followTime: Long) {


    /**
     * Gives an empty tag with follow time zero.
     */
    constructor() : this("", 0)
}
