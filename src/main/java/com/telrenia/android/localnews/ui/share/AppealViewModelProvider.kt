/*
 * Function object that builds a new AppealViewModel on every call.
 */
package com.telrenia.android.localnews.ui.share

import app.ui.dialog.AppealViewModel

object AppealViewModelProvider : () -> AppealViewModel {
    override fun invoke(): AppealViewModel = AppealViewModel()
}
