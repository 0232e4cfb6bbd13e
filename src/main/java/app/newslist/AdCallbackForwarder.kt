/*
 * Relays ad loader callbacks to an AdHolder: a ready ad expands the row, a close reporting failure
 * collapses it, and show, click and reward are ignored.
 */
package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdCallbackForwarder(val holder: AdHolder) : AdListener2 {
    override fun onAdReady() {
        holder.showAdView()
    }

    override fun onAdClosed(success: Boolean) {
        if (!success) {
            holder.hideAd()
        }
    }

    override fun onAdShow(platformId: Int, price: Double) {}

    override fun onAdClick(platformId: Int, price: Double) {}

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}
}
