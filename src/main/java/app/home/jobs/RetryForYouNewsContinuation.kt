/*
 * Counts a retry, waits pollIntervalMs, then reloads the same page.
 */
package app.home.jobs

import home.NewsViewModel
import kotlinx.coroutines.delay

suspend fun NewsViewModel.`retryForYouNews`(page: Int) {
    deepLinkRetryCount++
    delay(pollIntervalMs)
    `loadNewsPage`(page)
}
