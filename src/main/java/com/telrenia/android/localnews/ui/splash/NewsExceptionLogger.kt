package com.telrenia.android.localnews.ui.splash

class NewsExceptionLogger(id: Long) : (Throwable) -> Unit {
    /**
     * Only reads the message; the error is neither logged nor rethrown.
     */
    override fun invoke(it: Throwable) {
        it.message
    }
}
