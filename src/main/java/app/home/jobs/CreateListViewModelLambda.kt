/*
 * Creates a new LoadingSuccessDialog each time it is invoked.
 */
package app.home.jobs

import app.ui.dialog.LoadingSuccessDialog

object CreateListViewModelLambda : () -> LoadingSuccessDialog {
    override fun invoke(): LoadingSuccessDialog {
        return LoadingSuccessDialog()
    }
}
