package ads

import android.app.Activity
import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * Hands an interstitial's close to a screen's AdShowCallback on the screen's main thread: a
 * completed close is a dismiss, any other close a failure to show.
 */
class AdCallbackWrapper(private val activity: Activity, private val callback: AdShowCallback) : AdListener2 {
    override fun onAdReady() {}

    override fun onAdShow(platformId: Int, price: Double) {}

    override fun onAdClosed(completed: Boolean) {
        activity.runOnUiThread {
            if (completed) callback.onAdDismissed() else callback.onAdFailedToShow("ad closed before it was shown")
        }
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}

    override fun onAdClick(platformId: Int, price: Double) {}
}
