/*
 * Holds the share_url string read from the server response.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

class GetShareUrlResp(
    @SerializedKey("share_url")
    val shareUrl: String
)
