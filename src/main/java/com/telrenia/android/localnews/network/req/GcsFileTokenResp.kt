/*
 * Token response read by Gson, holding bucket, domain, a Long expire and the per-file entries
 * under list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenResp(
    @SerializedName("bucket") val bucket: String,
    @SerializedName("expire") val expire: Long,
    @SerializedName("domain") val domain: String,
    @SerializedName("list") val list: List<GcsFileTokenListItemResp>,
    @SerializedName("token") val token: String?
)
