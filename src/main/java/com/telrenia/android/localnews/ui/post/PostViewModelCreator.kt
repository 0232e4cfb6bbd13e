/*
 * Builds a new AppealViewModel, with no arguments, on every invocation.
 */
package com.telrenia.android.localnews.ui.post

import app.ui.dialog.AppealViewModel

object PostViewModelCreator : () -> AppealViewModel {

    override fun invoke() = AppealViewModel()
}
