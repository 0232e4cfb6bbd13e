/*
 * Marks the news item as read and stamps its read time with the current epoch milliseconds.
 */
package app.video

import com.telrenia.android.localnews.model.News

internal suspend fun syncNewsAlt(fragment: BaseVideoFragment, news: News) {
    fragment.readRepository.run {
        markAsRead(news.newsId)
        updateReadTime(news.newsId, System.currentTimeMillis())
    }
}
