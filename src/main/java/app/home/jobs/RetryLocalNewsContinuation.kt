/*
 * Counts a retry, waits pollIntervalMs, then loads the same page again.
 */
package app.home.jobs

import home.NewsViewModel
import kotlinx.coroutines.delay

suspend fun NewsViewModel.`retryLocalNews`(page: Int) {
    requestCount++
    delay(pollIntervalMs)
    `loadMoreNews`(page)
}
