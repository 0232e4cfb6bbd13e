package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

class CustomInfo(
    @SerializedKey("title")
    var title: String = "",
    @SerializedKey("img_url")
    val imgUrl: String = "",
    @SerializedKey("content")
    var content: String = ""
) {
    // Only the title and the image are compared; the content is not
    fun contentChange(info: CustomInfo?): Boolean {
        if (info == null) {
            return true
        }
        val titleChange = title != info.title
        val imgUrlChange = imgUrl != info.imgUrl
        return titleChange || imgUrlChange
    }
}
