/*
 * Serves two unrelated uses through shared fields. As a listener event, it reports a position
 * change to a player listener. As an activity result callback, it forwards a result to a manager
 * and then releases a one-shot launcher. The constructor that built the instance decides which
 * method may be used, because each method casts target and argument differently.
 */
package app.callback2

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.facebook.internal.e_2
import app.runtime.ValueHolder
import app.data.store.PlayerContract
import v1.ListenerGroup
import v7.ActivityResultManager

class ListenerCallback : ListenerGroup.Event<Any?>, ActivityResultCallback<Pair<Int, Intent?>> {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, oldPosition: PlayerContract.Position?, newPosition: PlayerContract.Position?) {
        this.kind = kind
        this.target = oldPosition
        this.argument = newPosition
    }

    /**
     * Here kind holds the request code, which is passed back to the manager together with the
     * result.
     */
    constructor(callbackManager: ActivityResultManager?, requestCode: Int, launcherRef: ValueHolder<Any?>) {
        this.target = callbackManager
        this.kind = requestCode
        this.argument = launcherRef
    }

    override fun onActivityResult(result: Pair<Int, Intent?>) {
        val callbackManager = target as ActivityResultManager?
        val launcherRef = argument as ValueHolder<Any?>
        (callbackManager ?: e_2()).onActivityResult(kind, result.first, result.second)

        // The launcher is used once, so it is released after delivering the result
        val activityResultLauncher = launcherRef.value as ActivityResultLauncher<*>?
        if (activityResultLauncher != null) {
            // Locking on the launcher makes unregistering it and clearing the holder a single step
            // for any other code that locks the same launcher; a later result finds null and skips
            // this block.
            synchronized(activityResultLauncher) {
                activityResultLauncher.unregister()
                launcherRef.value = null
            }
        }
    }

    /**
     * onPositionDiscontinuity is always called before onPositionChanged, which receives the old
     * and new positions and kind.
     */
    override fun invoke(listener: Any?) {
        val oldPosition = target as PlayerContract.Position?
        val newPosition = argument as PlayerContract.Position?
        listener as PlayerContract.Listener
        listener.onPositionDiscontinuity()
        listener.onPositionChanged(oldPosition, newPosition, kind)
    }
}
