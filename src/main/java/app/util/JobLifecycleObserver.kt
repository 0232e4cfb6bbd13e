/*
 * Ties a job to a lifecycle. The job is started when the owner pauses, if it is not already
 * active, and cancelled when the owner is destroyed. Other events are ignored.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class JobLifecycleObserver(val job: Job) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // isActive is false both for a lazy job not yet started and for a finished or
                // cancelled one. start has no effect on the latter and returns false.
                if (!job.isActive) {
                    job.start()
                }
            }
            Lifecycle.Event.ON_DESTROY -> job.cancel()
            else -> {}
        }
    }
}
