/*
 * Zero-argument callback for confirming a block: it logs the click with source "MediaDetail", then
 * launches the block request in the given lifecycle scope, so the request is cancelled along with
 * that scope.
 */
package app.util

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class BlockPopYesHandler(
    private val owner: LifecycleCoroutineScope,
    private val userId: Int
) : Lambda<Unit>(0), Function0<Unit> {

    private val from: String = "MediaDetail"

    override fun invoke() {
        Analytics.logSubEvent("BlockPop_Yes_Click", "From", from)
        owner.launch {
            blockMediaChangeCoroutine(userId)
        }
    }
}
