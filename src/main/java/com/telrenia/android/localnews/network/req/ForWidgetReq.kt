/*
 * Request body pairing a token with a city string; neither key is renamed.
 */
package com.telrenia.android.localnews.network.req

data class ForWidgetReq(val token: String, val city: String)
