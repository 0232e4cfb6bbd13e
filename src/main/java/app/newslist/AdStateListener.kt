/*
 * Passes ad loader callbacks to one banner holder. A ready ad expands the row and an incomplete
 * close collapses it, while show, reward and click events are ignored.
 */
package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdStateListener(val adViewHolder: AdBannerViewHolder) : AdListener2 {
    override fun onAdReady() {
        adViewHolder.showAd()
    }

    /**
     * A completed close keeps the banner visible; any other close collapses it.
     */
    override fun onAdClosed(completed: Boolean) {
        if(!completed) {
            adViewHolder.hideAd()
        }
    }

    override fun onAdShow(platformId: Int, price: Double) {
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, amount: Int) {
    }

    override fun onAdClick(platformId: Int, price: Double) {
    }
}
