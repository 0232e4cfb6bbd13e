package com.applovin.exoplayer2.d

import app.ads.gam.GamNativeAd
import app.ads.gam.NativeAdListener
import app.callbacks2.NativeAdLoadedHandler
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
        // The app builds this only for the GAM native ad load (kind 3); the SDK's other kinds are not kept.
        when (kind) {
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
