/*
 * Bundles a target, an argument and an integer kind into one Runnable, whose run() casts both
 * objects to the types the chosen branch needs. The branches forward values to player callbacks,
 * run a task under a thread configuration, restore a list scroll position and report an ad load.
 * Kinds above 4 take the ad branch. A wrong pairing of kind and objects shows up as
 * ClassCastException at run time.
 */
package app.dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentForyouNewsBinding
import app.localnews.RefreshableHost
import ad.loader.AdCacheStrategy
import kotlin.jvm.internal.Ref.IntRef
import threads.ThreadConfig
import app.util.postScrollTo

/** Runs one of several small tasks on [target] and [param1], chosen by [kind]. */
class PairRunnable(val target: Any?, val param1: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subset = target as androidx.media3.exoplayer.drm.a_2.a_3
                (param1 as androidx.media3.exoplayer.drm.a_2).q(subset.a, subset.b)
            }
            1 -> {
                val endPoint = target as com.applovin.exoplayer2.d.g_2.a_2
                com.applovin.exoplayer2.d.g_2.a_2.f(endPoint, param1 as com.applovin.exoplayer2.d.g_2)
            }
            2 -> {
                val listener = target as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.h(
                    listener,
                    param1 as com.google.android.exoplayer2.video.VideoSize,
                )
            }
            3 -> {
                val threadConfig = target as ThreadConfig
                val task = param1 as Runnable
                // The priority and the StrictMode policy apply to the thread running this
                // runnable, and they stay set after the task returns. The policy is left untouched
                // when it is null.
                android.os.Process.setThreadPriority(threadConfig.priority)
                val policy = threadConfig.threadPolicy
                if (policy != null) android.os.StrictMode.setThreadPolicy(policy)
                task.run()
            }
            4 -> {
                val host = target as RefreshableHost
                val intRef = param1 as IntRef
                // A null binding, or a layout manager that is not a LinearLayoutManager, skips the
                // direct scroll. Offset 0 aligns item intRef.value with the list's start edge.
                val layoutManager = (host.binding as FragmentForyouNewsBinding?)?.recyclerView?.layoutManager
                val manager = layoutManager as? LinearLayoutManager
                manager?.scrollToPositionWithOffset(intRef.value, 0)
                val recyclerView = (host.binding as FragmentForyouNewsBinding?)?.recyclerView
                // The same index also goes to postScrollTo, so the position is applied through
                // that helper even when the direct scroll was skipped.
                if (recyclerView != null) postScrollTo(recyclerView, intRef.value)
            }
            else -> {
                val cache = target as AdCacheStrategy
                val info = param1 as com.jalvator.ads.optAdApi.bean.OptAdInfo
                val listener = cache.listener
                // Only the extended listener type hears about the instance load. A plain listener,
                // or none, gets no call.
                if (listener is com.jalvator.ads.optAdApi.listener.OptAdLoadExListener) {
                    listener.onInstanceLoadEnd(com.jalvator.ads.optAdApi.bean.OptStatus.STATUS_SUCCESS, info, null)
                }
            }
        }
    }
}
