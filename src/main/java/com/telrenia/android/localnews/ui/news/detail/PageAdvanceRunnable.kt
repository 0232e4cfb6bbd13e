/*
 * A runnable that asks a NewsLinkActivity to play the hint animation for the position after the
 * stored index, so an index of 2 plays 3.
 */
package com.telrenia.android.localnews.ui.news.detail

class PageAdvanceRunnable(
    private val activity: NewsLinkActivity,
    private val index: Int
) : Runnable {
    override fun run() {
        activity.apply {
            playHintAnimation(index + 1)
        }
    }
}
