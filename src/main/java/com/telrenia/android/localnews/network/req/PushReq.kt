/*
 * Request body with an integer type and a reassignable token.
 */
package com.telrenia.android.localnews.network.req

data class PushReq(
    val type: Int,
    var token: String
)
