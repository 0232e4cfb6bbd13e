/*
 * Handles each power result while an entitlement is polled: vip equal to 1 notifies the listener
 * and acknowledges the purchase, anything else re-polls until a minute has passed since startTime,
 * then fails.
 */
package billing.ack

import android.os.SystemClock
import billing.ack.PayHelper.PayResultCallback
import billing.ack.PayHelper.PowerCallback
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.paysdk.core.model.GoogleAckModel

internal class PowerCheckCallback(private val listener: PayResultCallback?,
                                  private val model: GoogleAckModel?,
                                  private val startTime: Long) : PowerCallback {

    override fun onPowerChecked(power: UserPower?) {
        if (power != null && power.vip == 1) {
            if (PayHelper.debugLogging) {
            }
            PayHelper.apply {
                listener?.onVip(power)
                acknowledgePurchase(model)
            }
        } else {
            if (PayHelper.debugLogging) {
            }
            // Keep polling the user's power for up to one minute
            if (SystemClock.elapsedRealtime() - startTime < 60 * 1000L) {
                // Example: started at 10 000 ms elapsed, a miss at 55 000 re-polls with this same
                // instance, while one at 70 000 fails with -2, -2.
                PayHelper.checkPowerAfterDelay(this)
            } else {
                if (PayHelper.debugLogging) {
                }
                listener?.onFailure(-2, -2)
            }
        }
    }
}
