/*
 * Relays pay SDK results to a PayResultCallback: an acknowledged purchase starts entitlement
 * polling, an error passes its code and subcode through, and a purchase update counts as a cancel.
 */
package billing.ack

import billing.ack.PayHelper.PayResultCallback
import com.android.billingclient.api.Purchase
import com.telrenia.paysdk.core.model.GoogleAckModel
import com.telrenia.paysdk.core.model.PayCenterData
import app.pay.PayCallback2
import app.pay.PayClientConfig

internal class PurchaseCallback(private val listener: PayResultCallback, s: String) : PayCallback2 {
    override fun onAcknowledged(
      clientConfig: PayClientConfig,
      flag: Boolean,
      data: PayCenterData,
      googleAckModel: GoogleAckModel) {
        if (PayHelper.debugLogging) {
        }
        // Dropped, with no listener call, if PayHelper is not initialized yet.
        PayHelper.checkPurchaseEntitlement(listener, googleAckModel)
    }

    override fun onError(clientConfig: PayClientConfig, code: Int, subCode: Int, message: String) {
        if (PayHelper.debugLogging) {
        }
        listener.onFailure(code, subCode)
    }

    override fun onPurchaseUpdated(clientConfig: PayClientConfig, purchase: Purchase) {
        listener.onCancel()
    }

}
