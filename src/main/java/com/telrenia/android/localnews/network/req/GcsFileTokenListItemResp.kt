/*
 * One list entry of GcsFileTokenResp, which Gson reads from file_key, an integer exist and path.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenListItemResp(
    @SerializedName("file_key") val fileKey: String,
    @SerializedName("exist") val exist: Int,
    @SerializedName("path") val path: String
)
