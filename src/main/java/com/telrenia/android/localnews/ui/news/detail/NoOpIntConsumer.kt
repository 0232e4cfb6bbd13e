/*
 * Int callback that ignores its argument, serving as a do-nothing handler.
 */
package com.telrenia.android.localnews.ui.news.detail

object NoOpIntConsumer : (Int) -> Unit {

    override fun invoke(value: Int) {}
}
