package ads.listener

import ad.info.AdPaid
import ads.control.AdListener2
import com.jalvator.ads.optActualAd.ad.ActualAd
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import kotlin.jvm.internal.Ref

internal class AdShowReportListener(
    val callback: AdListener2,
    val renders: Ref.ObjectRef<Any?>,
) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        callback.onAdShow(optAdInfo?.platformId ?: -1, price = optAdInfo?.ecpm ?: 0.0)
        optAdInfo?.let {
            NovamobAdUtil.onAdRevenue(optAdInfo, false)
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, errorCode: Int) {
        callback.onAdReward(optAdInfo, errorCode)
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        callback.onAdClosed(false)
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        callback.onAdClick(optAdInfo?.platformId ?: -1, optAdInfo?.ecpm ?: 0.0)
        (renders.element as IRenderView?)?.forceClose()
        renders.element.toString()
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        callback.onAdClosed(true)
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        NovamobAdUtil.onAdRevenue(optAdInfo, true)
    }
}

/**
 * The callback of one ad SDK ad (com.jalvator ActualAd and its kinds). The ads.wrapper bridges
 * implement the onAd* members and hand them to their AdWrapper's AdStateListener; ActualAd
 * reports under its own names, which the default members below forward: the callback start, the
 * bidding outcome (the losing price, the winning eCPM, no price), the eCPM updates, a load that
 * succeeds after its timeout (kept in the cache), load and show results, clicks, closes, paid
 * events and rewards.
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
    fun onClicked(adType: Int, ad: ActualAd) = onAdPaid(adType, ad)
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
