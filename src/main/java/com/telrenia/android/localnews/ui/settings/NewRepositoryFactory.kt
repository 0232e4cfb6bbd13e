/*
 * Singleton function object that builds a new LoadingSuccessDialog on every call.
 */
package com.telrenia.android.localnews.ui.settings

import app.ui.dialog.LoadingSuccessDialog

/**
 * 创建 LoadingSuccessDialog
 */
object NewRepositoryFactory : () -> LoadingSuccessDialog {

    override fun invoke(): LoadingSuccessDialog {
        return LoadingSuccessDialog()
    }
}
