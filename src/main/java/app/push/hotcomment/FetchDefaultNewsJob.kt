/*
 * Waits one second, then asks the task's cache store for retained hot top news. It passes a found
 * item to the task to load its cover and ignores an empty result.
 */
package app.push.hotcomment

import app.callbacks.ResultCallback
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.delay

internal class FetchDefaultNewsJob(private val task: PushNotifyTask) {
    suspend fun run() {
        delay(1000)
        task.cacheStore.getRetainHotTopNews(object : ResultCallback<News> {
            override fun onResult(news: News) {
                task.loadNewsCover(news)
            }

            override fun onEmpty() {
            }
        })
    }
}
