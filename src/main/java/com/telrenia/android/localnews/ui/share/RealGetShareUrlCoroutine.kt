/*
 * Asks the user service for a share link for the current news and returns it, or an empty string
 * when the request yields no URL.
 */
package com.telrenia.android.localnews.ui.share

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.GetShareUrlReq

internal suspend fun ShareAppActivity.realGetShareUrl(url: String): String {
    val newsId = viewModel.uiState.value?.news?.newsId ?: -1L
    val type = viewModel.uiState.value?.news?.objType ?: 0

    val ret = UserServiceProvider.request {
        // The type is sent one above objType, so objType 2 goes as 3. With no news loaded, newsId
        // -1 and type 1 are sent.
        getShareUrl(GetShareUrlReq(type + 1, newsId, url))
    }
    val data = ret.value?.data
    ret.exception?.toString()
    data?.shareUrl

    return data?.shareUrl ?: ""
}
