/*
 * Ad listener for an AdCardView. Show, click, reward and close callbacks do nothing; once the ad
 * is ready, the card's ad layout gets a color resource as its background.
 */
package app.comment2

import ads.control.AdListener2

import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdCardListener(val adCard: AdCardView) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {
    }

    override fun onAdClick(platformId: Int, price: Double) {

    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {

    }

    override fun onAdClosed(completed: Boolean) {
    }

    override fun onAdReady() {
        adCard.binding.layoutAd.setBackgroundResource(R.color.c1)
    }
}
