/*
 * Factory that creates a new AppealViewModel on every call.
 */
package app.mycontent.fullnews

import app.ui.dialog.AppealViewModel

object ReactionStoreProvider : () -> AppealViewModel {
    override fun invoke(): AppealViewModel = AppealViewModel()
}
