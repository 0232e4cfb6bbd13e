/*
 * Token request body made of an integer apply_token and a list of GcsFileTokenListItemReq entries.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenReq(
    @SerializedName("apply_token") val applyToken: Int,
    @SerializedName("list") val list: List<GcsFileTokenListItemReq>
)
