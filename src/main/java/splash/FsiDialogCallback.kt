package splash

import androidx.fragment.app.DialogFragment

/** The full-screen-intent guide's result: hands the dialog to the splash's [onResult] (a (DialogFragment) -> Unit). */
class FsiDialogCallback(private val onResult: Function1<*, *>, private val dialog: DialogFragment) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onResult as (DialogFragment) -> Any?).invoke(dialog)
    }
}
