/*
 * Pairs an image string from inlet_image with a nullable, reassignable list of ConsumeCategory
 * entries.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class ConsumeCategoryResp(
    @SerializedName("inlet_image")
    val inletImage: String,
    @SerializedName("list")
    var list: List<ConsumeCategory>?
)
