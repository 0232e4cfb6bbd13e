/*
 * Holds nullable sign_key and encryp_buffer strings parsed by Gson; either may be absent from the
 * JSON.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CryptRsp(
    @SerializedName("sign_key")
    val sign_key: String?,
    @SerializedName("encryp_buffer")
    val encryp_buffer: String?
)
