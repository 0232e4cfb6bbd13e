/*
 * Carries a target, an argument and an integer kind in one Runnable, and run() casts them for the
 * selected branch. The indexing branch pairs with the timer branch of CallbackRunnable. That
 * branch clears the task's lastDigest, so the next tick resends the tree, while this branch skips
 * sends whose digest matches the stored one. Kinds above 2 notify the ad listener of the first
 * load.
 */
package app.dispatch

import app.crash.ExceptionGuard
import ad.loader.AdCacheStrategy
import sdk.SdkStarter
import sdk.SessionInfo
import sensor.IndexingTask

/** Runs one of several small tasks on [target] and [param1], chosen by [kind]. */
class PairTaskRunnable(val target: Any?, val param1: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subset = target as androidx.media3.exoplayer.drm.a_2.a_3
                (param1 as androidx.media3.exoplayer.drm.a_2).L(subset.a, subset.b)
            }
            1 -> {
                val tree = target as String
                val task = param1 as IndexingTask
                if (!ExceptionGuard.isTracked(IndexingTask::class.java)) try {
                    // This is the MD5 of the tree string. A null digest always passes the check
                    // below, so the tree is then sent on every run.
                    val digest = com.facebook.internal.o0_2.x("MD5", tree)
                    // The session info is read before the check, even when nothing ends up being
                    // sent.
                    val info = SessionInfo.shared.current()
                    // Only send the tree again when its digest changed
                    if (digest == null || digest != task.lastDigest) {
                        val payload = IndexingTask.Companion.buildRequest(
                            tree,
                            info,
                            SdkStarter.sessionId(),
                        )
                        task.send(payload, digest)
                    }
                } catch (throwable: Throwable) {
                    ExceptionGuard.report(throwable, IndexingTask::class.java)
                }
            }
            2 -> {
                val listener = target as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.b(listener, param1 as String)
            }
            else -> {
                val cache = target as AdCacheStrategy
                val info = param1 as com.jalvator.ads.optAdApi.bean.OptAdInfo
                val listener = cache.listener
                // A missing listener is skipped without error.
                listener?.onAdLoadFirst(info)
            }
        }
    }
}
