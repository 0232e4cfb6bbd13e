/*
 * Relays ad loader callbacks to an AdSmallHolder: a ready ad expands the row, a close reporting
 * failure collapses it, and show, click and reward are ignored.
 */
package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdCallbackRelay(val holder: AdSmallHolder) : AdListener2 {
    override fun onAdReady() {
        holder.showAdView()
    }

    override fun onAdClosed(success: Boolean) {
        if (!success) {
            holder.hideAd()
        }
    }

    override fun onAdShow(adType: Int, eCPM: Double) {}

    override fun onAdClick(adType: Int, eCPM: Double) {}

    override fun onAdReward(info: OptAdInfo?, adType: Int) {}
}
