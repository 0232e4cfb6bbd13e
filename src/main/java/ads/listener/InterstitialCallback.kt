package ads.listener

/**
 * What the splash screen hears of its open-screen or interstitial ad's show.
 */
interface InterstitialCallback {
    fun onShowFail()

    fun onShow(platformId: Int?)

    fun onClose()

    fun onClick()
}
