/*
 * Relays PayHelper repair outcomes to its VipActivity, launching each in the activity's
 * lifecycleScope so the work stops when the activity is destroyed.
 */
package com.telrenia.android.localnews.ui.vip

import androidx.lifecycle.lifecycleScope
import billing.ack.PayHelper
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.showLoadingMessage

class VipActivityListener(private val activity: VipActivity) : PayHelper.RepairCallback {
    override fun onError() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.recoverFail()
        }
    }

    override fun onEmpty() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            // After a 200 ms pause off the main thread, this switches to Main because dismissing
            // the dialog and showing the message are UI calls.
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismissDialog()
                showLoadingMessage(activity.getString(R.string.App_Subscribe_No_Order))
            }
        }
    }

    override fun onRepaired() {
        activity.lifecycleScope.launch {
            activity.recoverSuccess()
        }
    }
}
