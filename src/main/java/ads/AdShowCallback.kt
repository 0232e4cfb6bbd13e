package ads

/** What a screen hears of an interstitial it asked AdManager.showAd for: it failed to show, or it was shown and closed. */
interface AdShowCallback {
    fun onAdFailedToShow(e: String)

    fun onAdDismissed()
}
