/*
 * Creates a new AppealViewModel each time it is invoked.
 */
package app.home.jobs

import app.ui.dialog.AppealViewModel

object CreateAreaViewModelLambda : () -> AppealViewModel {
    override fun invoke(): AppealViewModel {
        return AppealViewModel()
    }
}
