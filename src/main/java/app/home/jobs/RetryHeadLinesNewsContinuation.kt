/*
 * Counts a retry, waits pollIntervalMs, then reloads the headline page.
 */
package app.home.jobs

import home.NewsViewModel
import kotlinx.coroutines.delay

suspend fun NewsViewModel.`retryHeadLinesNews`(page: Int) {
    pendingCount++
    delay(pollIntervalMs)
    `headLinesNews`(page)
}
