/*
 * Implements several listener interfaces in one class. callback1 and callback2 are cast to
 * whatever each callback needs, and callbackId selects the branch in invoke. b stores a file and
 * its source on a target object and then invokes that object's h. onNativeAdLoaded feeds each
 * loaded native ad into a NativeAdAdapter.
 */
package app.callbacks2

import app.callbacks2.b_2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.nativead.NativeAd
import com.jalvator.ads.admanager.log.AdLog
import java.io.File
import java.util.UUID
import obvenor.NativeAdAdapter

/**
 * Callback shared by several call sites; [callbackId] selects the listener call made in [invoke].
 */
class MultiCallback(
    val callback1: Any, val callback2: Any, val callbackId: Int,
) : v1.j_2.a_2<Any>, d8.i_2.a_2,
    com.applovin.exoplayer2.l.p_2.a_2<Any>, ListenerSet.Event<Any>,
    NativeAd.OnNativeAdLoadedListener {

    override fun b(file: File) {
        val slave = callback1 as e8.e_2.b_2
        val source = callback2 as e8.b_2
        // Both fields are assigned before h is invoked, so h sees the new values. If h is null,
        // nothing further happens.
        slave.g = source
        slave.f = file
        slave.h?.run()
    }

    override fun invoke(param1: Any) {
        // Ids 0 and 1 are explicit. Any other id falls to the AnalyticsCollector call, which casts
        // callback1 and callback2 to an event time and player commands.
        with(callbackId) {
            when (this) {
                0 -> {
                    (param1 as b_2).S()
                }

                1 -> {
                    com.applovin.exoplayer2.a.a_2.x(
                        callback1 as com.applovin.exoplayer2.a.b_2.a_2,
                        callback2 as Exception,
                        param1 as com.applovin.exoplayer2.a.b_2
                    )
                }

                else -> {
                    AnalyticsCollector.c(
                        callback1 as AnalyticsListener.EventTime,
                        callback2 as Player.Commands,
                        param1 as AnalyticsListener
                    )
                }
            }
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val adapter = callback1 as NativeAdAdapter
        val adId = callback2 as String
        // The first ad fills the adapter's single nativeAd slot. Each later ad is appended to
        // nativeAds along with a fresh random UUID in requestIds, so those two lists grow in step.
        // For example, three loads leave one ad in nativeAd and two entries in each list.
        if (adapter.nativeAd == null) {
            adapter.nativeAd = ad
        } else {
            adapter.nativeAds.add(ad)
            adapter.requestIds.add(UUID.randomUUID())
        }
        // Every ad, first or later, gets its own paid-event listener bound to the adapter and to
        // that ad.
        ad.setOnPaidEventListener(NativeAdPaidCallback(adapter, ad))

        AdLog.d("third", "[A4G] [原生] 加载成功，adId：$adId")
        // Runs on every load, after the ad has been stored and logged.
        adapter.onLoaded()
    }
}
