/*
 * Waits 600 ms, then switches to the main thread and may recreate the given detail activity.
 */
package app.newsdetail

import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 日夜间切换后延迟600ms重建Activity
 */
class DayNightRecreateJob(private val activity: NewsDetailActivity) {
    suspend fun execute() {
        delay(600)
        withContext(Dispatchers.Main) {
            val foregroundActivity = AppConfig2.topActivity
            // Recreation is skipped when no top activity is known or when the top activity is
            // itself a detail activity.
            if (foregroundActivity != null && foregroundActivity !is NewsDetailActivity) {
                activity.recreate()
            }
        }
    }
}
