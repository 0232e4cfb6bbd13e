/*
 * Wraps a CommentMoreDialog as a no-argument function that dismisses it when invoked.
 */
package app.ui.dialog

class DismissAction(private val host: CommentMoreDialog) : () -> Unit {
    override fun invoke() {
        host.dismissDialog()
    }
}
