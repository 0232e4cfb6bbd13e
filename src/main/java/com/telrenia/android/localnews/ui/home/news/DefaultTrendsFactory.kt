/*
 * Factory function that builds a new AppealViewModel on each call, with a shared instance kept in
 * the companion.
 */
package com.telrenia.android.localnews.ui.home.news

import app.ui.dialog.AppealViewModel

class DefaultTrendsFactory : () -> AppealViewModel {
    override fun invoke() = AppealViewModel()
    companion object {
        val instance = DefaultTrendsFactory()
    }
}
