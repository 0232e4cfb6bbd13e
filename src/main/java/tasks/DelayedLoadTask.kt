/*
 * run uses only adapter and adId; kind is stored but never read here.
 */
package tasks

import app.AppContext
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.log.ThrowableLogHelper

/**
 * The AdMob interstitial load obvenor.InterstitialAdapter.load hands to the executor (kind 5):
 * loads the ad unit and reports through obvenor.InterstitialLoadCallback.
 */
class DelayedLoadTask(
    @JvmField val adapter: obvenor.InterstitialAdapter,
    @JvmField val adId: String,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        try {
            AdLog.d("third", "[A4G] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
            // This call returns at once, and success or failure comes later through
            // InterstitialLoadCallback.
            AdManagerInterstitialAd.load(
                AppContext.getInstance().getContext(),
                adId,
                AdManagerAdRequest.Builder().build(),
                obvenor.InterstitialLoadCallback(adapter, adId)
            )
        } catch (e: Exception) {
            // Only exceptions thrown while the load is starting reach this point. They fail the
            // adapter with code -2006 and the exception's text.
            adapter.notifyLoadFailed(
                -2006,
                0,
                "load interstitial exception, platformId = 4error : " + ThrowableLogHelper.exception(e)
            )
        }
    }
}
