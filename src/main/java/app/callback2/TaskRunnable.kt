/*
 * Wraps one of five deferred actions in a Runnable, and casts receiver and argument to the types
 * that kind requires. Kinds 0 to 3 each handle a fixed pair of types. Every other kind runs
 * receiver as a task and hands any Exception to argument before rethrowing it.
 */
package app.callback2

import androidx.media3.exoplayer.ExoPlaybackException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import od.`j_2$a`

public class TaskRunnable(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int
) : Runnable {

    // The kind selects which deferred action runs on the receiver and argument
    override fun run() {
        when (kind) {
            0 -> {
                val internal = receiver as z1.a1_2
                val message = argument as z1.y1_2
                try {
                    internal.d(message)
                } catch (e: ExoPlaybackException) {
                    v1.k_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // run cannot declare the checked ExoPlaybackException, so after logging it is
                    // rethrown wrapped in a RuntimeException.
                    throw RuntimeException(e)
                }
            }
            1 -> {
                val dispatcher = receiver as androidx.media3.exoplayer.audio.c_2.a_2
                val error = argument as Exception
                val listener = dispatcher.b
                listener.onAudioCodecError(error)
            }
            2 -> {
                val command = receiver as Runnable
                val executor = argument as h4.h0_2
                try {
                    command.run()
                } finally {
                    // Runs in finally, so executor.a is called even when command throws.
                    executor.a()
                }
            }
            3 -> {
                DrmSessionEventListener.EventDispatcher.b(
                    receiver as DrmSessionEventListener.EventDispatcher,
                    argument as DrmSessionEventListener
                )
            }
            else -> {
                val task = receiver as Runnable
                val listener = argument as od.j_2.b_2
                try {
                    task.run()
                } catch (e: Exception) {
                    (listener as `j_2$a`).a(e)
                    // The listener has already received the exception, and rethrowing lets it keep
                    // propagating to whoever called run.
                    throw e
                }
            }
        }
    }
}
