/*
 * Waits 500 ms, then runs likeCheckTask on the main dispatcher, because it touches views.
 */
package app.newsdetail

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun liveObserverTask(activity: NewsDetailActivity) {
    delay(500L)
    withContext(Dispatchers.Main) {
        likeCheckTask(activity)
    }
}
