package app.newslist

import ads.control.AdListener2
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdLoadCallback(
    private val onFinish: () -> Unit,
    private val adapter: AdDetailRecommendViewHolder
) : AdListener2 {
    override fun onAdShow(platform: Int, value: Double) {

    }

    /**
     * onFinish runs before the row expands to its full height.
     */
    override fun onAdReady() {
        onFinish()
        adapter.show()
    }

    override fun onAdReward(info: OptAdInfo?, platform: Int) {

    }

    override fun onAdClick(platform: Int, value: Double) {

    }

    /**
     * Collapses only when more ads remain in the group; closing the last one leaves the row
     * expanded.
     */
    override fun onAdClosed(lastAdOfGroup: Boolean) {
        if (!lastAdOfGroup) {
            adapter.collapse()
        }
    }
}
