/*
 * Holds a list of NewsMedia with server flags, where the JSON key package_type fills filterType;
 * hasNext reads continue_flag to tell whether more follows.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * @desc MediaSequenceResp
 */
data class MediaSequenceResp(
    @SerializedKey("continue_flag")
    val continueFlag: Int = 0,
    @SerializedKey("package_type")
    val filterType: Int = 0,
    @SerializedKey("language_filter")
    val languageFilter: Int = 0,
    val list: List<NewsMedia>?
) {

    /**
     * Only exactly 1 means more; the default 0 or any other value means none.
     */
    fun hasNext(): Boolean {
        return continueFlag == 1
    }
}
