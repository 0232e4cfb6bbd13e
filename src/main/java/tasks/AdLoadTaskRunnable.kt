package tasks

import adsdk.AdsContext
import androidx.lifecycle.lifecycleScope
import billing.BillingManager
import billing.PayResultCallback
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import app.ui.binding.RateDialogBinding
import decoder.DecoderStats
import gam.GamInterstitialAdapter
import gam.GamInterstitialLoadCallback
import kotlinx.coroutines.launch
import pay.PayTask
import app.ui.dialog.RateDialogFragment

class AdLoadTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as VideoEventListener.Dispatcher).listener.onEnabled(argument as DecoderStats)
            1 -> com.applovin.exoplayer2.d.g_2.a_2.d(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2
            )
            2 -> com.applovin.exoplayer2.m.n_2.a_2.f(target as com.applovin.exoplayer2.m.n_2.a_2, argument as String)
            3 -> VideoRendererEventListener.EventDispatcher.c(
                target as VideoRendererEventListener.EventDispatcher,
                argument as Exception
            )
            4 -> launchScrollToEnd(target as RateDialogFragment, argument as RateDialogBinding)
            5 -> {
                val manager = target as BillingManager
                val task = argument as PayTask
                val type = task.product.type
                if ("subs" == type || "inapp" == type) {
                    val connection = manager.connection
                    if (!task.hostActivity().isFinishing) {
                        val listener = task.listener
                        if (!connection.connected) {
                            listener?.onPayFailed(null, -1, -1, "google pay, connect fail")
                            // Without a connection only subscriptions go on.
                            if ("inapp" == task.product.type) {
                                return
                            }
                        }
                        manager.launchPay(task, PayResultCallback(connection, task, listener))
                    } else {
                        connection.log("addPayTask - 3")
                    }
                }
            }
            else -> {
                val adapter = target as GamInterstitialAdapter
                val adId = argument as String
                try {
                    AdLog.d("third", "[GAM] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId)
                    AdManagerInterstitialAd.load(
                        AdsContext.getInstance().getContext(),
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
                    adapter.onLoadFailed(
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
            binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).height)
        }
    }
}
