/*
 * Kind 4 scrolls a rate dialog to its end, and every other kind starts a Google Ad Manager
 * interstitial load for the ad unit id given as argument. Target and argument are cast to the
 * types that kind expects, so a mismatched pair throws ClassCastException when run.
 */
package tasks

import app.AppContext
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import app.ui.binding.RateDialogBinding
import app.ads.gam.InterstitialAdapter as GamInterstitialAdapter
import app.ads.gam.InterstitialLoadCallback as GamInterstitialLoadCallback
import kotlinx.coroutines.launch
import app.ui.dialog.RateDialogFragment

class AdLoadTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> launchScrollToEnd(target as RateDialogFragment, argument as RateDialogBinding)
            else -> {
                val adapter = target as GamInterstitialAdapter
                val adId = argument as String
                try {
                    AdLog.d("third", "[GAM] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
                    // Results come back through the callback built from the adapter and id; only
                    // an exception thrown while starting the load reaches the catch below.
                    AdManagerInterstitialAd.load(
                        AppContext.getInstance().getContext(),
                        adId,
                        AdManagerAdRequest.Builder().build(),
                        GamInterstitialLoadCallback(adapter, adId)
                    )
                } catch (e: Exception) {
                    AdLog.d(
                        "third",
                        "[GAM] [\u63d2\u9875] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a" + adId +
                            " code\uff1a-2006 message\uff1a" + ThrowableLogHelper.exception(e)
                    )
                    // Reports the failure to the adapter with code -2006, so the adapter still
                    // learns that this load failed.
                    adapter.notifyLoadFailed(
                        -2006,
                        0,
                        "load interstitial exception, platformId = 4error : " + ThrowableLogHelper.exception(e)
                    )
                }
            }
        }
    }

    private fun launchScrollToEnd(fragment: RateDialogFragment, binding: RateDialogBinding) {
        fragment.lifecycleScope.launch {
            // Scrolling by the first child's height moves the view to the bottom of its content.
            binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).height)
        }
    }
}
