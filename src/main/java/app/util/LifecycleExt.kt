/*
 * Ties a lazily launched block to a lifecycle through a LaunchWhenPausedObserver and unregisters
 * that observer when the job completes, whether it finishes, fails or is cancelled.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchWhenPaused(
    lifecycle: Lifecycle,
    block: suspend () -> Unit
): Job {
    // Created lazily; the observer is responsible for starting it
    val job = launch(start = CoroutineStart.LAZY) { block() }
    val observer = LaunchWhenPausedObserver(job)

    lifecycle.addObserver(observer)
    job.invokeOnCompletion {
        lifecycle.removeObserver(observer)
    }

    return job
}
