/*
 * Waits ten seconds, then runs DelayedTask; if the scope is cancelled during the wait, the task is
 * skipped.
 */
package com.telrenia.android.localnews.ui

import task.DelayedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainActivityDelayedCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(10000)
        DelayedTask.run()
    }
}
