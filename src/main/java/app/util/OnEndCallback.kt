/*
 * Bolts continuation that runs onEnd whatever the task's outcome and returns Unit.
 */
package app.util

import bolts.Continuation
import bolts.Task

class OnEndCallback(
    private val onEnd: () -> Unit
) : Continuation<Void, Any> {
    override fun then(task: Task<Void>?): Any {
        onEnd()
        return Unit
    }
}
