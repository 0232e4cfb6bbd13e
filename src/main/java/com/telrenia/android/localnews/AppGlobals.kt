package com.telrenia.android.localnews

/** Launch state the splash records for this process. */
object AppGlobals {
    /** False when the app was opened from a notification. */
    var isNormalLaunch = true
    /** The news a news widget was tapped on, 0 when none. */
    var pendingNewsId = 0L
    /** Set once the notification guide has been offered in this process. */
    var notificationGuideShown = false
}
