package com.telrenia.android.localnews

/**
 * The part of the start that NewsApplication.onCreate leaves to a background coroutine: the
 * periodic workers, remote config and then the main-thread init (initBackgroundTasks).
 */
suspend fun deferredInitCoroutine(application: NewsApplication) {
    application.initBackgroundTasks()
}
