/*
 * Request body holding a single token string under its property name.
 */
package com.telrenia.android.localnews.network.req

data class FcmTokenReq(val token: String)
