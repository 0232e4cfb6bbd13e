/*
 * Callable that, when invoked, calls updateState(false) on the held dialog.
 */
package app.ui.dialog

class DismissAction2(val dialog: CityNetSelectBottomDialog) : () -> Unit {

    override fun invoke() {
        dialog.updateState(false)
    }
}
