package com.applovin.exoplayer2.d

import app.ads.gam.GamNativeAd
import app.ads.gam.NativeAdListener
import app.callbacks2.NativeAdLoadedHandler
import app.crash.ExceptionGuard
import app.reflect.BlockUserHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.jalvator.ads.admanager.log.AdLog
import app.AppContext

/**
 * 任务执行
 * kind 决定执行哪一个任务，3 及以上为 GAM 原生广告加载
 */
class b0_2(
    val first: Any,
    val second: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // Any kind other than 0, 1 or 2, including negatives, takes the native ad branch.
        when (kind) {
            0 -> {
                g_2.a_2.c(first as g_2.a_2, second as g_2)
            }
            1 -> {
                com.applovin.exoplayer2.m.n_2.a_2.e(
                    first as com.applovin.exoplayer2.m.n_2.a_2,
                    second as com.applovin.exoplayer2.c.e_2
                )
            }
            2 -> {
                val helper = first as BlockUserHelper
                val runnable = second as Runnable

                // The query is skipped once BlockUserHelper has a tracked exception; a throw is
                // reported instead of propagating.
                if (!ExceptionGuard.isTracked(BlockUserHelper::class.java)) {
                    try {
                        // purchaseIds is copied into a new list before it is passed on.
                        helper.queryDetails(ArrayList(helper.purchaseIds), runnable)
                    } catch (th: Throwable) {
                        ExceptionGuard.report(
                            th,
                            BlockUserHelper::class.java
                        )
                    }
                }
            }
            else -> {
                val u = first as GamNativeAd
                val adId = second as String
                // Uses the application-wide context, not one supplied by the caller.
                val context = AppContext.getInstance().getContext()

                AdLoader.Builder(context, adId)
                    .forNativeAd(NativeAdLoadedHandler(u, adId, 3))
                    .withAdListener(NativeAdListener(u, adId))
                    .build()
                    .also {
                        // Logged inside also, so the entry is written before loadAd is called.
                        AdLog.d("third", "[GAM] [原生] 开始加载，adId：".plus(adId))
                    }
                    .loadAd(AdManagerAdRequest.Builder().build())
            }
        }
    }
}
