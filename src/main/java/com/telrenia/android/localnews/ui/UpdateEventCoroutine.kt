/*
 * Waits one second, then, unless the activity is paused, refreshes the home feed or makes the
 * local fragment post its message, depending on the current tag.
 */
package com.telrenia.android.localnews.ui

import kotlinx.coroutines.delay
import app.home.jobs.HomeFragment
import home.MainLocalFragment
import app.home.jobs.MeFragment

class UpdateEventCoroutine(private val activity: MainActivity) {

   suspend fun invokeSuspend() {
        Thread.currentThread().name
        delay(1000)
        // The paused check comes after the delay, so a pause during the wait skips the refresh.
        if (!activity.isPaused) {
            if (MainActivity.currentTag == HomeFragment::class.java.name) {
                activity.newsFragment.refreshFeed()
            } else if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
                activity.mainLocalFragment.postShowMessage()
            } else if (MainActivity.currentTag == MeFragment::class.java.name) {
            }
        }
    }
}
