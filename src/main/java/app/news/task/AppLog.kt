package app.news.task

import app.analytics.AppAnalytics

/** The app's event log: the analytics queue, flushed once the splash's user load is done. */
object AppLog {
    val logger: AppAnalytics get() = AppAnalytics.getInstance()

    /** The user info is loaded (or failed to): send the events held so far. */
    fun onUserInfoLoaded() = logger.flush()
}
