/*
 * Returns NewsRepository.instance, typed only as Any?, each time it is invoked.
 */
package com.telrenia.android.localnews.ui.splash

import dbnews.coroutines.NewsRepository

object SplashConfigProvider : () -> Any? {
    override fun invoke(): Any? {
        return NewsRepository.instance
    }
}
