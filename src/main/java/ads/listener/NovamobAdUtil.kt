package ads.listener

import android.os.Bundle
import app.util.Analytics
import com.jalvator.ads.adapter.admob.AdMobAdPlatform
import com.jalvator.ads.adapter.facebook.FaceBookAdPlatform
import com.jalvator.ads.adapter.gam.GAMAdPlatform
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.ad.OptAppOpen
import com.jalvator.ads.optAdApi.ad.OptInterstitial
import com.jalvator.ads.optAdApi.ad.OptNative
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import ads.control.AdListener2
import kotlin.jvm.internal.Ref

/**
 * The app's ad units (one SDK placement each, named after the unit) and the ad event logging that
 * the show listeners share.
 */
object NovamobAdUtil {
    val interstitial = OptInterstitial("interstitial")
    val secondInterstitial = OptInterstitial("second_interstitial")
    val altInterstitial = OptInterstitial("alt_interstitial")
    val metaInterstitial = OptInterstitial("meta_interstitial")
    /** The rewarded placement; the SDK serves it as a full-screen unit like the interstitials. */
    val reward = OptInterstitial("reward")
    val fullScreenNative = OptNative("full_screen_native")
    val nativeAd = OptNative("native")
    val openAd = OptAppOpen("open")
    val openNative = OptNative("open_native")

    /** Adds the networks whose SDKs need no app id of their own; the SDK keeps one per id. */
    fun addAdPlatforms() {
        OptAdSdk.addAdPlatform(AdMobAdPlatform())
        OptAdSdk.addAdPlatform(GAMAdPlatform())
        OptAdSdk.addAdPlatform(FaceBookAdPlatform())
    }

    fun isInterstitialLoaded(): Boolean = interstitial.isReady() != null

    fun interstitialEcpm(): Double = interstitial.isReady()?.ecpm ?: -1.0

    fun isFullScreenNativeLoaded(): Boolean = fullScreenNative.isReady() != null

    fun loadAppOpen() = openAd.loadAd(false, AdLoadStatusListener())

    fun loadAppOpenNative() = openNative.loadAd(false, LoadStatusLogger())

    /** Native shows need no preparation of their own here. */
    fun beforeNativeShow() {}

    /** Shows the main interstitial; false when none was ready. */
    fun showInterstitial(activity: android.app.Activity?, positionId: String, listener: AdListener2): Boolean {
        if (interstitial.isReady() == null) return false
        val showRef = Ref.ObjectRef<Any?>()
        showRef.element = interstitial.show(activity, positionId, AdShowReportListener(listener, showRef))
        return true
    }

    fun formatError(e: OptAdError): String = "${e.errorCode}/${e.thirdErrorCode} ${e.errorMsg}"

    /**
     * AdMob tells the paid value in its ping-back; other networks' revenue is their eCPM at show.
     */
    fun onAdRevenue(info: OptAdInfo?, pingBack: Boolean) {
        if (info == null || info.isAdmob() != pingBack) return
        val params = Bundle()
        params.putString("ad_platform", OptAdPlatform.getPlatFormName(info.platformId))
        params.putString("ad_unit_name", info.placementId)
        params.putString("currency", info.currency ?: "USD")
        params.putDouble("value", info.ecpm / 1000.0)
        Analytics.logFirebaseEvent("ad_impression", params)
    }

    fun logInterstitialShowStatic(platformId: Int, placement: String?, fromApp: Boolean) =
        log("Sum_InterstitialAd_Show", platformId, placement, "Source", if (fromApp) "App" else "Sdk")

    fun logInterstitialClickStatic(platformId: Int, placement: String?, fromApp: Boolean) =
        log("Sum_InterstitialAd_Click", platformId, placement, "Source", if (fromApp) "App" else "Sdk")

    fun logRewardShow(platformId: Int, placement: String?, style: String) =
        log("Sum_RewardedAd_Show", platformId, placement, "Style", style)

    fun logRewardClick(platformId: Int, placement: String?, style: String) =
        log("Sum_RewardedAd_Click", platformId, placement, "Style", style)

    fun logFullScreenShow(platformId: Int, placement: String?, fromApp: Boolean, channel: String) =
        log("Sum_FullScreenAd_Show", platformId, placement, "Channel", channel)

    fun logFullScreenClick(platformId: Int, placement: String?, fromApp: Boolean, channel: String) =
        log("Sum_FullScreenAd_Click", platformId, placement, "Channel", channel)

    private fun log(event: String, platformId: Int, placement: String?, key: String, value: String) {
        Analytics.logBehaviorEvents(event, "Location", placement ?: "", "Platform",
            OptAdPlatform.getPlatFormName(platformId), key, value)
    }
}

/**
 * The two ads the splash waits for, as AdManager.loadMainAds requests them: the app-open ad first,
 * the alternate interstitial second.
 */
object AdLoadMonitor {
    val firstLoader get() = NovamobAdUtil.openAd
    val secondLoader get() = NovamobAdUtil.altInterstitial

    fun isFirstReady(): Boolean = firstLoader.isReady() != null

    fun isSecondReady(): Boolean = secondLoader.isReady() != null
}
