/*
 * Handles one page of news from the download request and decides whether an offline download
 * should start. Blocked items are dropped first. The repository is then checked for any item not
 * yet stored, and the whole filtered list goes to OfflineNewsService.downloadToLocal. Every other
 * path clears the running flag, and the restart and no-data paths post an OfflineEvent.
 */
package com.telrenia.android.localnews.ui.news.offline

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import app.util.BlockUserHelper

class OfflineNewsDownloadContinuation : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        // A pending restart drops this page and reports the download as ended, so no data from it
        // is handled.
        if (OfflineNewsService.pendingRestart) {
            OfflineNewsService.isRunning = false
            val event = OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, 0, 0)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(false, OfflineEvent::class.java.name, event)
            return
        }

        OfflineNewsService.isRunning = true
        OfflineNewsService.shouldReportPushShow = true
        val originData = response.list ?: emptyList<News>()
        val newsList = originData.filter { !BlockUserHelper.isNewsBlocked(it) }
        // A page that is empty after filtering, or null, ends without posting any event.
        if (newsList.isNullOrEmpty()) {
            OfflineNewsService.isRunning = false
            return
        }
        // Only download when at least one news item is not stored offline yet
        var hasNew = false
        for (news in newsList) {
            val offline = OfflineNewsService.repository.getOfflineNews(news.newsId)
            if (offline == null) {
                hasNew = true
                break
            }
        }
        if (hasNew) {
            // The whole filtered list is passed on, including items already stored offline.
            OfflineNewsService.downloadToLocal(newsList, 0)
        } else {
            OfflineNewsService.isRunning = false
            val event = OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0)
            (AppViewModelHolder.eventViewModel as EventViewModel?)?.post(false, OfflineEvent::class.java.name, event)
        }
    }
}
