/*
 * Kind 0 reports a video input format change to a listener, kind 1 invokes a database's query
 * callback, and other kinds hand a task and its queue entry to an executor's delegate.
 */
package tasks

import db.QueryLoggingDatabase
import decoder.ReuseEvaluation
import dispatch.DualTaskRunnable
import executors.DelegatingExecutor
import executors.ExecutionQueue
import media.TrackFormat

class ExecuteTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val data: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as VideoEventListener.Dispatcher
                val format = argument as TrackFormat
                val evaluation = data as ReuseEvaluation
                // The legacy callback fires before the one that takes the format and reuse
                // evaluation, so listeners see them in that order.
                dispatcher.listener.onLegacyInputFormatChanged()
                dispatcher.listener.onInputFormatChanged(format, evaluation)
            }
            1 -> { (target as QueryLoggingDatabase).queryCallback.onQuery() }
            else -> {
                val executor = target as DelegatingExecutor
                val task = argument as Runnable
                val queueTask = data as ExecutionQueue.Task
                executor.delegate.execute(DualTaskRunnable(task, queueTask, 4))
            }
        }
    }

}
