package app.ads

import com.jalvator.ads.optAdApi.bean.OptAdInfo

/** Callbacks of an interstitial shown at a placement (the weather detail's ads before it opens a news). */
interface AdShowListener {
    /** The ad was closed (true when it ran to its end). */
    fun onAdClose(completed: Boolean)

    fun onAdShow()

    /** The ad's paid event: platform id and value. */
    fun onAdPaid(platformId: Int, price: Double)

    fun onAdReward(info: OptAdInfo?, amount: Int)

    fun onAdError(errorCode: Int, errorMsg: Double)
}
