package app.ui.dialog

import app.ui.binding.RateDialogBinding

class RateClosePopCoroutine(private val owner: RateDialogFragment) {
    operator fun invoke() {
        try {
            val binding = owner.binding as RateDialogBinding?
            if (binding != null) {
                owner.hideKeyboard(binding)
            }
            owner.h(false, false)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

}
