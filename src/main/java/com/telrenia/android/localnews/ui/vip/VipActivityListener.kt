package com.telrenia.android.localnews.ui.vip

import androidx.lifecycle.lifecycleScope
import billing.ActivityChecker
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.showLoadingMessage

class VipActivityListener(private val activity: VipActivity) : ActivityChecker.Listener {
    override fun onOrderFailed() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            RecoverFailCoroutine(activity)
        }
    }

    override fun onNoOrder() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismissDialog()
                showLoadingMessage(activity.getString(R.string.App_Subscribe_No_Order))
            }
        }
    }

    override fun onRestoreOrder() {
        activity.lifecycleScope.launch {
            RecoverSuccessCoroutine(activity)
        }
    }
}
