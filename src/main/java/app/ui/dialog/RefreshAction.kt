/*
 * Wraps a dialog as a no-argument function that dismisses it.
 */
package app.ui.dialog

class RefreshAction(
    private val dialog: DismissibleDialog,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }

}
