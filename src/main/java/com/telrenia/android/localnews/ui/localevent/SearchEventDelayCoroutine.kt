/*
 * Suspends the calling coroutine for 500 milliseconds and does nothing with the scope it receives.
 */
package com.telrenia.android.localnews.ui.localevent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchEventDelayCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
    }
}
