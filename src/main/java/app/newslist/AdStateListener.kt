package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdStateListener(val adViewHolder: AdBannerViewHolder) : AdListener2 {
    override fun onAdReady() {
        adViewHolder.showAd()
    }

    /**
     * A close caused by a user click keeps the banner visible; any other close collapses it.
     */
    override fun onAdClosed(isUserClicked: Boolean) {
        if(!isUserClicked) {
            adViewHolder.hideAd()
        }
    }

    override fun onAdShow(code: Int, value: Double) {
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
    }

    override fun onAdClick(code: Int, value: Double) {
    }
}
