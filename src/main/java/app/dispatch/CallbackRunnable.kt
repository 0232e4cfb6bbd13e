/*
 * Packs a target, an optional argument and an integer kind into one Runnable, so that several
 * unrelated callbacks can be posted through a single class. run() picks the branch by kind and
 * casts target and param1 to the types that branch expects. If a kind is paired with the wrong
 * objects, the cast fails with ClassCastException when the runnable runs. Any kind other than 0 to
 * 3 takes the last branch. The branches share no state; each reads and writes only fields of the
 * objects it was given.
 */
package app.dispatch

import app.crash.ExceptionGuard
import invalidation.MyContentLikeViewModel
import media.ForwardingTimeline
import media.FunctionObserver
import media.MeTabListener
import seeking.SearchViewModel
import sensor.IndexingTask
import java.util.Arrays

/** Runs one of several small tasks on [target] and [param1], chosen by [kind]. */
class CallbackRunnable(val target: Any?, val param1: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subset = target as androidx.media3.exoplayer.drm.a_2.a_3
                (param1 as androidx.media3.exoplayer.drm.a_2).K(subset.a, subset.b)
            }
            1 -> {
                val player = target as FunctionObserver
                val timeline = param1 as SearchViewModel
                // -9223372036854775807 is one above Long.MIN_VALUE, and here it marks a duration
                // that is absent. It is the same value handed to Unset.
                player.seekMap = if (player.headers == null) timeline else SearchViewModel.Unset(-9223372036854775807L)
                // When the new timeline has no duration but the player already holds one, the
                // chosen seek map is wrapped in a ForwardingTimeline built with the player. The
                // duration read on the next step then comes from that wrapper.
                if (timeline.durationUs == -9223372036854775807L && player.durationUs != -9223372036854775807L) {
                    player.seekMap = ForwardingTimeline(player, player.seekMap)
                }
                player.durationUs = player.seekMap.durationUs
                // The source counts as live only when the length is not known and the timeline
                // reports the absent-duration marker. A live source gets data type 7, and any
                // other source gets 1.
                player.isLive = !player.lengthKnown && timeline.durationUs == -9223372036854775807L
                player.dataType = if (player.isLive) 7 else 1
                (player.listener as MeTabListener).onSourceInfoRefreshed(player.durationUs, timeline.isSeekable, player.isLive)
                // The listener is always told first. updateSourceInfo runs only while the player
                // is not yet prepared.
                if (!player.prepared) player.updateSourceInfo()
            }
            2 -> {
                val router = target as MyContentLikeViewModel
                val aindex = param1 as Array<String>
                val callbackList = router.tracker
                // Arrays.copyOf gives the observers their own array, so the caller can change the
                // original without affecting this notification.
                val safeTables = Arrays.copyOf(aindex, aindex.size)
                val locked = callbackList.observerMap
                // The walk runs under the lock of the same map it iterates. This keeps it
                // consistent with any other code that locks that map.
                synchronized(locked) {
                    val it = callbackList.observerMap.iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        val observer = entry.key
                        val info = entry.value
                        // Observers of the multi-instance client are skipped
                        if (observer !is MyContentLikeViewModel.Silent) {
                            info.notifyByTableNames(safeTables)
                        }
                    }
                    Unit
                }
            }
            3 -> {
                val target2 = target as IndexingTask
                val task = param1 as java.util.TimerTask
                // The whole branch is skipped while ExceptionGuard tracks IndexingTask. The inner
                // catch logs ordinary exceptions, and the outer catch reports any other Throwable
                // to ExceptionGuard.
                if (!ExceptionGuard.isTracked(IndexingTask::class.java)) try {
                    try {
                        if (target2.timer != null) target2.timer!!.cancel()
                        // Clearing lastDigest makes the digest check in PairTaskRunnable treat the
                        // next tree as changed. The first tick after rescheduling therefore sends
                        // it.
                        target2.lastDigest = null
                        val timer = java.util.Timer()
                        // The task runs at once and then every 1000 ms on the new Timer.
                        timer.scheduleAtFixedRate(task, 0, 1000)
                        target2.timer = timer
                    } catch (e: java.lang.Exception) {
                        android.util.Log.e(IndexingTask.TAG, "Error scheduling indexing job", e)
                    }
                } catch (throwable: Throwable) {
                    ExceptionGuard.report(throwable, IndexingTask::class.java)
                }
            }
            else -> {
                val listener = target as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.d(
                    listener,
                    param1 as com.google.android.exoplayer2.decoder.DecoderCounters,
                )
            }
        }
    }
}
