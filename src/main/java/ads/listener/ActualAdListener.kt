package ads.listener

import ad.info.AdPaid
import com.jalvator.ads.optActualAd.ad.ActualAd

/**
 * The callback of one ad SDK ad (com.jalvator ActualAd and its kinds). The ads.wrapper bridges
 * implement the onAd* members and hand them to their AdWrapper's AdStateListener; ActualAd
 * reports under its own names, which the default members below forward: the callback start, the
 * bidding outcome (the losing price, the winning eCPM, no price), the eCPM updates, a load that
 * succeeds after its timeout (kept in the cache), load and show results, closes, paid events and
 * rewards. A click has no member of its own (the state listeners' onAdClicked keeps a late-loaded
 * ad in the cache, and onAdPaid is no click); ActualAd reports clicks to its show listener and the
 * event reporter itself, so onClicked forwards nothing.
 */
interface ActualAdListener {
    fun onAdStarted()
    fun onCacheEcpmSet(ecpm: Double)
    fun onEcpmReported(ecpm: Double)
    fun onAdImpression()
    fun onAdClicked()
    fun onRealEcpmUpdated(adRealEcpm: Double)
    fun onUseWeightEcpm()
    fun onAdDisplayFailed(type: Int, code: Int, platformCode: Int, msg: String?, actualAd: ActualAd)
    fun onAdLoadSucceeded(code: Int, actualAd: ActualAd)
    fun onAdShowStarted(adPaid: AdPaid?, actualAd: ActualAd)
    fun onAdExpired(actualAd: ActualAd)
    fun onAdPaid(code: Int, actualAd: ActualAd)
    fun onAdReady(code: Int, inner: ActualAd)
    fun onAdRewarded(code: Int, extra: Int, actualAd: ActualAd)
    fun onLoadFailed(adType: Int, event: Int, errorCodeLevelTwo: Int, errorCodeLevelFour: String?)
    fun onAdClosed(code: Int, actualAd: ActualAd)

    fun onEvent() = onAdStarted()
    fun onPrice(price: Double) = onCacheEcpmSet(price)
    fun onPriceResult(price: Double) = onEcpmReported(price)
    fun onNoPrice() = onAdImpression()
    fun onEcpmUpdated(ecpm: Double) = onRealEcpmUpdated(ecpm)
    fun onEcpmChanged() = onUseWeightEcpm()
    fun onLateLoadSuccess() = onAdClicked()
    fun onLoadSuccess(adType: Int, ad: ActualAd) = onAdLoadSucceeded(adType, ad)
    fun onShowSuccess(adType: Int, ad: ActualAd) = onAdReady(adType, ad)
    fun onClicked(adType: Int, ad: ActualAd) {}
    fun onClosed(adType: Int, ad: ActualAd) = onAdClosed(adType, ad)
    fun onShowFailed(adType: Int, code: Int, thirdCode: Int, msg: String?, ad: ActualAd) =
        onAdDisplayFailed(adType, code, thirdCode, msg, ad)
    fun onAdPaid(adPaid: AdPaid?, ad: ActualAd) = onAdShowStarted(adPaid, ad)
    fun onAdEvent(adType: Int, value: Int, ad: ActualAd) = onAdRewarded(adType, value, ad)
}

/** A banner's callback: also told when a refreshed banner is available. */
interface ActualBannerAdListener : ActualAdListener {
    fun onAdAvailable()
}
