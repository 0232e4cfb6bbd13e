package com.telrenia.android.localnews.ui.splash

import android.util.Log

class NewsExceptionLogger(id: Long) : (Throwable) -> Unit {
    /**
     * Logs the error with its message; the error is not rethrown.
     */
    override fun invoke(it: Throwable) {
        Log.e("NewsExceptionLogger", it.message ?: "News info request failed", it)
    }
}
