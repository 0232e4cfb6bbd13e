package com.telrenia.android.localnews.ui.splash

import android.util.Log

class VideoExceptionLogger(id: Long) : (Throwable) -> Unit {
    /**
     * Logs the error with its message; the error is not rethrown.
     */
    override fun invoke(it: Throwable) {
        Log.e("VideoExceptionLogger", it.message ?: "Video info request failed", it)
    }
}
