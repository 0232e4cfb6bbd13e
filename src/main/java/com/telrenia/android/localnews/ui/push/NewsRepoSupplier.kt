/*
 * Exposes the NewsRepository singleton as a function that takes no arguments.
 */
package com.telrenia.android.localnews.ui.push

import dbnews.coroutines.NewsRepository

// 供应 NewsRepository 单例的 Supplier
object NewsRepoSupplier : () -> NewsRepository {
    override fun invoke(): NewsRepository {
        return NewsRepository.instance
    }
}
