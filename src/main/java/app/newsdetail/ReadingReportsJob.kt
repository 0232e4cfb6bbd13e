package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.delay

/**
 * Reading report worker for [NewsDetailViewModel]. Skips news that already have a
 * stored report; otherwise waits 3 s, guards against duplicate requests with the
 * shared [NewsDetailViewModel.readFlags] map, reports to the server and saves the
 * report locally on success.
 */
internal class ReadingReportsJob(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel,
) {
    suspend fun run() {
        if (viewModel.repository.getReadingReports(newsId) == null) {
            delay(3000L)
            // Checked after the delay so that a second job for the same news started in the 3 s
            // window returns here. That early return skips the reset below, so the flag stays set
            // until the first job finishes.
            if (NewsDetailViewModel.readFlags[newsId] == true) return
            NewsDetailViewModel.readFlags[newsId] = true
            val result = UserServiceProvider.request {
                reportReading(hashMapOf("news_id" to (newsId as Any)))
            }
            val response: BaseResponse<*>? = result.value
            if (result.exception == null && response != null && response.code == 0) {
                viewModel.repository.saveReadingReports(ReadingReports(newsId))
            }
        }
        // Reset even when a report already existed or the request failed, so a later run can try
        // again.
        NewsDetailViewModel.readFlags[newsId] = false
    }
}
