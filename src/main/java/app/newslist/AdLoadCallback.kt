package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdLoadCallback(
    private val onFinish: () -> Unit,
    private val adapter: AdDetailRecommendViewHolder
) : AdListener2 {
    override fun onAdShow(platformId: Int, price: Double) {

    }

    /**
     * onFinish runs before the row expands to its full height.
     */
    override fun onAdReady() {
        onFinish()
        adapter.show()
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {

    }

    override fun onAdClick(platformId: Int, price: Double) {

    }

    /**
     * Collapses when the ad was not shown (or failed); a completed close leaves the row
     * expanded.
     */
    override fun onAdClosed(completed: Boolean) {
        if (!completed) {
            adapter.collapse()
        }
    }
}
