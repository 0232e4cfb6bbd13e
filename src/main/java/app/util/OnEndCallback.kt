package app.util

import o5.c_2
import o5.k_2

class OnEndCallback(
    private val onEnd: () -> Unit
) : c_2 {
    /**
     * Calls onEnd on every call, whatever task is, and returns Unit.
     */
    override fun a(task: k_2?): Any {
        onEnd()
        return Unit
    }
}
