/*
 * Starts the offline news download through OfflineNewsService.
 */
package com.telrenia.android.localnews.ui.news.offline

suspend fun OfflineNewsActivity.configRefresh() {
    OfflineNewsService.startOfflineDownload()
}
