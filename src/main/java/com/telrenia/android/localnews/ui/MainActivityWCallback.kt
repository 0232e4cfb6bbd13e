/*
 * Zero-argument function object that forwards each call to MainActivity.handleCallback.
 */
package com.telrenia.android.localnews.ui

class MainActivityWCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.handleCallback()
    }
}
