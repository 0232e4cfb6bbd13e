/*
 * Suspends for one second, then switches to the main dispatcher to show the activity's current
 * detail.
 */
package com.telrenia.android.localnews.ui.news.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun delayedLoad(activity: NewsDetailActivity) {
    kotlinx.coroutines.delay(1000)
    withContext(Dispatchers.Main) {
        delayedSetId(activity)
    }
}
