/*
 * Wraps the nullable media_info object of a response as a NewsMedia.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName as SerializedKey

data class MediaInfoRsp(
    @SerializedKey("media_info")
    val mediaInfo: NewsMedia?
)
