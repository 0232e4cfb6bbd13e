/*
 * Request entry pairing a file key with a path string, sent as file_key and path.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class GcsFileSuccessListItemReq (
    @SerializedKey("file_key")
    val fileKey: String,
    @SerializedKey("path")
    val path: String
)
