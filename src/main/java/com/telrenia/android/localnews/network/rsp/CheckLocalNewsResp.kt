/*
 * A plain mutable class, not a data class, pairing a token with a count whose keys match the
 * property names.
 */
package com.telrenia.android.localnews.network.rsp

class CheckLocalNewsResp(
    var token: String,
    var count: Int
)
