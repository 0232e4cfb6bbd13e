package ads.listener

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
