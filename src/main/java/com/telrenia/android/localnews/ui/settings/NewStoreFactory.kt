/*
 * Singleton function object that builds a fresh AppealViewModel on each call.
 */
package com.telrenia.android.localnews.ui.settings

import app.ui.dialog.AppealViewModel

/**
 * 创建 AppealViewModel
 */
object NewStoreFactory : () -> AppealViewModel {

    override fun invoke(): AppealViewModel {
        return AppealViewModel()
    }
}
