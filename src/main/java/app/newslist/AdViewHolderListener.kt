/*
 * Reacts to ad events for an AdDetailNewsViewHolder: once the ad is ready it sets the secondary
 * view's background to c1, while show, close, click and reward events do nothing.
 */
package app.newslist

import ads.control.AdListener2
import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdViewHolderListener(private val holder: AdDetailNewsViewHolder) : AdListener2 {

    override fun onAdReady() {
        holder.binding.secondary.setBackgroundResource(R.color.c1)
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
