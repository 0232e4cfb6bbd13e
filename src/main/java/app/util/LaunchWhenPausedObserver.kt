package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * Starts the lazy job of launchWhenPaused when its lifecycle pauses; a lifecycle destroyed first
 * cancels it.
 */
class LaunchWhenPausedObserver(private val job: Job) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> job.start()
            Lifecycle.Event.ON_DESTROY -> job.cancel()
            else -> Unit
        }
    }
}
