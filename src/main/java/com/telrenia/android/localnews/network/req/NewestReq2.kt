/*
 * Request body holding only the paging token, sent under its own name.
 */
package com.telrenia.android.localnews.network.req

data class NewestReq2 (
    var token: String
)
