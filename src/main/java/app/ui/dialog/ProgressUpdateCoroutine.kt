/*
 * Sets progress to elapsed time as a percent of totalTime using float division, so 900 of 2000
 * gives 45.
 */
package app.ui.dialog

import app.ui.binding.ProgressRowBinding
import kotlin.jvm.internal.Ref

class ProgressUpdateCoroutine(
    private val binding: ProgressRowBinding,
    private val timeHolder: Ref.LongRef,
    private val totalTime: Long
) {
    fun update() {
        binding.progressBar.progress =
            (timeHolder.element / (totalTime * 1.0f) * 100).toInt()
    }
}
