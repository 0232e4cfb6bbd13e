/*
 * Implements the AdListener2 callbacks with empty bodies, so ad ready, show, close, click and
 * reward events are ignored.
 */
package app.city

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class EmptyAdListener : AdListener2 {
    override fun onAdReady() {
    }

    override fun onAdShow(platformId: Int, price: Double) {
    }

    override fun onAdClosed(completed: Boolean) {
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }

    override fun onAdReward(adInfo: OptAdInfo?, amount: Int) {
    }
}
