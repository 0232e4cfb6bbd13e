/*
 * Provides a Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

object BooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
