/*
 * Closes the loading dialog, shows the restored message and recreates the screen, all on the
 * caller's thread, which must be the main thread.
 */
package com.telrenia.android.localnews.ui.vip

import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R

suspend fun VipActivity.recoverSuccess() {
    loadingDialog?.dismiss()
    showLoadingMessage(getString(R.string.App_Subscribe_Recovered))
    recreate() // 直接刷新当前页面
}
