package com.telrenia.android.localnews.ui

import java.util.Calendar
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import app.util.BlockUserHelper
import app.news.task.MediaFollowRefreshTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainActivityInitFetchCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3000)
        // Drop stored entries older than seven days (timestamp in seconds)
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -7)
        NewsDb.getInstance(NewsApplication.INSTANCE).newsDao().deleteNewsBefore(cal.timeInMillis / 1000)
        BlockUserHelper.clearBlockLists()
        BlockUserHelper.reloadBlockLists()
        // The followed media rows are brought in line with the backend's follow list.
        MediaFollowRefreshTask.run(null)
    }
}
