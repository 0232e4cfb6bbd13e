package ads

import ads.control.AdManager
import ads.listener.NovamobAdUtil

/**
 * The app's ad units as the lock-screen news detail stops and restarts them: each name is one
 * unit of [NovamobAdUtil]; the preloads are [AdManager]'s.
 */
object AdListenerHub {
    val feedAdLoader get() = NovamobAdUtil.nativeAd
    val detailAdLoader get() = NovamobAdUtil.fullScreenNative
    val listAdLoader get() = NovamobAdUtil.secondInterstitial
    val videoAdLoader get() = NovamobAdUtil.reward
    val splashAdLoader get() = NovamobAdUtil.openAd
    val pushAdLoader get() = NovamobAdUtil.openNative
    val lockAdLoader get() = NovamobAdUtil.metaInterstitial
    val exitAdLoader get() = NovamobAdUtil.altInterstitial
    val bannerAdLoader get() = NovamobAdUtil.interstitial

    fun preloadOpenAd() = AdManager.preloadOpenAd()

    fun preloadOtherAds() {
        AdManager.preloadAds()
        AdManager.loadMainAds()
    }
}
