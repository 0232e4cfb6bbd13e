/*
 * Handles the result of a subscription purchase on the activity's lifecycle scope. Success
 * dismisses the loading dialog, shows a success message and recreates the activity. A failure
 * dismisses the dialog and shows a message chosen by its code, with -103 showing the subscribing
 * message. For code -2, the shared skuHolder silences a repeat failure message for the same SKU.
 */
package app.vip.subscribe

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.util.showLoadingMessage
import billing.ack.PayHelper
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.ui.vip.VipActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SubscribeCallback(
    val activity: VipActivity,
    val skuHolder: Ref.ObjectRef<String>,
    val item: Any
) : PayHelper.PayResultCallback {

    override fun onVip(power: UserPower) {
        activity.lifecycleScope.launch {
            activity.loadingDialog?.dismissDialog()
            showLoadingMessage(activity.getString(R.string.App_Subscribe_Success))
            activity.recreate()
        }
    }

    /**
     * Cancelling does nothing, so the loading dialog stays shown.
     */
    override fun onCancel() {
    }

    override fun onFailure(code: Int, sku: Int) {
        activity.lifecycleScope.launch {
            activity.loadingDialog?.dismissDialog()
            when (code) {
                -2 -> {
                    // Report the failure only once per sku; repeats for the same sku stay silent
                    if (!TextUtils.equals(skuHolder.element, (item as SkuItem).sku)) {
                        showLoadingMessage(activity.getString(R.string.App_Subscribe_Fail))
                    }
                    // The SKU is stored after the check. A first -2 for SKU A shows the failure, a
                    // second -2 for A stays silent, and a -2 for B shows it again.
                    skuHolder.element = (item as SkuItem).sku
                }
                -103 -> {
                    showLoadingMessage(activity.getString(R.string.App_Subscribing))
                }
                else -> {
                    showLoadingMessage(activity.getString(R.string.App_Subscribe_Fail))
                }
            }
        }
    }

}
