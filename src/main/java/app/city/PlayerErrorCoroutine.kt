/*
 * Handles a player error for one holder. It parses the error mode and reports the news item in the
 * background, at most once per id while the id stays in the set. It then marks the item as not
 * interesting, posts a NoInterestedEvent and finally hides the cover and loading views.
 */
package app.city

import android.view.View
import app.bus.AppViewModelHolder
import app.city.VideoFeedAdapter.WebViewHolder
import app.util.AppDispatchers
import app.video.VideoTemplate
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.widget.markNoInterested
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun playerErrorCoroutine(mode: String, holder: WebViewHolder) {
    try {
        run report@{
            // A mode that is not a number throws here. The catch swallows it, so the report is
            // skipped but the views are still hidden.
            val errorCode = mode.toInt()
            when (errorCode) {
                2, 5, 100, 101, 150 -> {
                }
                else -> {
                    errorCode.toString()
                }
            }
            val newId = holder.news?.onlyIdTitle()

            val news = holder.news ?: return@report

            // The shared set is checked and filled under its lock, so concurrent errors launch one
            // report per news id. A failed request removes the id again through ClearFailedNewsId.
            synchronized(VideoTemplate.failedReportNewsId) {
                if (!VideoTemplate.failedReportNewsId.contains(news.newsId)) {
                    VideoTemplate.failedReportNewsId.add(news.newsId)
                    CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                        playerErrorReport( news, mode)
                    }
                }
            }

            val mews = holder.news ?: return@report
            NewsRepository.instance.markNoInterested(mews)

            val event = NoInterestedEvent(mews.newsId)
            AppViewModelHolder.getEventViewModel()
                ?.post(
                    isUIJob = false,
                    eventName = NoInterestedEvent::class.java.name,
                    value = event
                )
        }
    } catch (t: Throwable) {
        t.message
    }
    // These lines run after the try block, so the views are hidden on success, on an early return
    // and on an exception.
    holder.binding.ivCover.setVisibility(View.GONE)
    holder.binding.lottieLoading.setVisibility(View.GONE)
}
