package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

class GetShareUrlResp(
    @SerializedKey("share_url")
    val shareUrl: String
)
