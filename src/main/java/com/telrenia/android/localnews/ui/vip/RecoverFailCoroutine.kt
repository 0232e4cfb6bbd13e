/*
 * After a 200 ms pause, switches to the main thread to close the VIP screen's loading dialog and
 * show the restore-failed message.
 */
package com.telrenia.android.localnews.ui.vip

import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun VipActivity.recoverFail() {
    delay(200L)
    withContext(Dispatchers.Main) {
        loadingDialog?.dismiss()
        showLoadingMessage(getString(R.string.App_Subscribe_Recover_Fail))
    }
}
