/*
 * Marks one news item as read in the view model's repository, then records the current wall-clock
 * time as its read time.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News

class MarkNewsReadJob(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) {
    suspend fun run() {
        viewModel.newsRepository.markRead(news.newsId)
        viewModel.newsRepository.recordReadTime(news.newsId, System.currentTimeMillis())
    }
}
