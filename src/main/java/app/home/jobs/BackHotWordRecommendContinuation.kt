/*
 * Fetches one covered recommendation while holding the repository lock and posts it if non-null;
 * unlocking in finally means a failed fetch cannot leave the lock held.
 */
package app.home.jobs

import home.NewsViewModel

suspend fun NewsViewModel.`getBackHotWordRecommendNews`() {
    `newsRepository`.lock()
    try {
        val news = `getRecommendWithCover`(0)
        news.toString()
        if (news != null) {
            news.newsId
            `newsSourceLiveData`.postValue(news)
        }
    } finally {
        `newsRepository`.unlock()
    }
}
