/*
 * Returns NewsRepository.instance each time it is invoked as a function.
 */
package com.telrenia.android.localnews.ui.comment

import dbnews.coroutines.NewsRepository

class NewsRepositoryProvider :
    () -> NewsRepository {
    override fun invoke(): NewsRepository {
        return NewsRepository.instance
    }
}
