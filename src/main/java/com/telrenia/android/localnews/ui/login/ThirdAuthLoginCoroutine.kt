/*
 * Waits one second, then switches to the main dispatcher to save the third-party auth data and
 * request login.
 */
package com.telrenia.android.localnews.ui.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LoginActivity.thirdAuthLoginCoroutine(token: String) {
    delay(1000L)
    withContext(Dispatchers.Main) {
        thirdAuthSaveCoroutine(token)
    }
}
