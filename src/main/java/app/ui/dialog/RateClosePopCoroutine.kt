/*
 * Closes the rate dialog from a coroutine: hides the keyboard while the binding still exists, then
 * dismisses, printing rather than throwing if either step fails.
 */
package app.ui.dialog

import kotlinx.coroutines.CoroutineScope
import app.ui.binding.RateDialogBinding

class RateClosePopCoroutine(private val owner: RateDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val binding = owner.binding as RateDialogBinding?
            if (binding != null) {
                owner.hideKeyboard(binding)
            }
            owner.dismiss()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

}
