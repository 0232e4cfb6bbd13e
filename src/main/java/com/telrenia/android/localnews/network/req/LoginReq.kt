/*
 * Login request body; Gson sends accountId and accessToken as account_id and access_token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as SerializedKey

data class LoginReq(
        val type: Int,
        @SerializedKey("account_id")
        val accountId: String,
        @SerializedKey("access_token")
        val accessToken: String
)
