/*
 * One list entry of GcsFileTokenReq, which Gson writes as file_key, name and file_type.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenListItemReq(
    @SerializedName("file_key") val fileKey: String,
    @SerializedName("name") val name: String,
    @SerializedName("file_type") val fileType: Int
)
