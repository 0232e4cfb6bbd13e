/*
 * Suspends the calling coroutine for a fixed 500 milliseconds without blocking its thread.
 */
package com.telrenia.android.localnews.ui.news.search

import kotlinx.coroutines.delay

internal suspend fun searchDelay() {
    delay(500)
}
