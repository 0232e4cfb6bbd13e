/*
 * Provides a shared no-argument callback that does nothing; it is passed as the tip popup's click
 * handler.
 */
package com.telrenia.android.localnews.ui.news.detail

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
