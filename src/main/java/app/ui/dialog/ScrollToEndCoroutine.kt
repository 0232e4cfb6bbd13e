/*
 * Scrolls the rate dialog's scroll view to its bottom.
 */
package app.ui.dialog

import android.view.View
import app.ui.binding.RateDialogBinding

class ScrollToEndCoroutine(
    private val binding: RateDialogBinding
) {
    fun scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
