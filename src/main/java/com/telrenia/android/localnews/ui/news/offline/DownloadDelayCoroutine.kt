/*
 * Waits 300 ms, resets the download views on the main thread, then reloads offline news.
 */
package com.telrenia.android.localnews.ui.news.offline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun OfflineNewsActivity.downloadDelay() {
    delay(300)
    withContext(Dispatchers.Main) {
        downloadViewReset()
    }
    viewModel.getOfflineNews()
}
