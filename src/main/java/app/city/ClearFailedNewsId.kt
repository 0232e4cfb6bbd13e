/*
 * When a report request fails, this callback removes the news id from the shared failed-report set
 * under its lock, so the id can be reported again.
 */
package app.city

import app.video.VideoTemplate
import com.telrenia.android.localnews.model.News

class ClearFailedNewsId(
    private val news: News,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        synchronized(VideoTemplate.failedReportNewsId) { VideoTemplate.failedReportNewsId.remove(news.newsId) }
    }
}
