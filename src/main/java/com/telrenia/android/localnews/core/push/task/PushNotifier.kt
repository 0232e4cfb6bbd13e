package com.telrenia.android.localnews.core.push.task

import kotlinx.coroutines.CoroutineScope

/**
 * The switch block is built once per instance and reused on every launch.
 */
class PushNotifier {

    // Coroutine body launched when the push model is switched
    private val switchPushModelBlock: suspend CoroutineScope.() -> Unit = {
        updatePushStrategy()
    }

    private suspend fun updatePushStrategy() {
    }
}
