/*
 * Submits a ban appeal text for a BannedAppealDialog as a suspend function of a CoroutineScope, so
 * it can be handed straight to a coroutine builder. The request runs on the IO dispatcher;
 * afterwards the loading indicator is hidden and a failure or confirmation message is shown, and
 * on success the dialog is finished.
 */
package app.ui.dialog

import kotlinx.coroutines.CoroutineScope
import app.network.api.UserServiceProvider
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.dialog.BannedAppealDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitAppealTask(
    private val dialog: BannedAppealDialog,
    private val appealText: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; invoking the task just runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

	suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            UserServiceProvider.request {
                appealBlack(hashMapOf("content" to appealText))
            }
        }
        // Hide the loading indicator once the request has finished
        if (dialog.viewModel.isShowing) {
            dialog.viewModel.dismissLoading()
        }
        // Exceptions from showing the messages or finishing the dialog are printed here instead of
        // reaching the calling coroutine.
        try {
            if (result.exception != null || result.value == null) {
                showLoadingMessage(
                    dialog.getString(R.string.App_Common_Action_Fail)
                )
            } else {
                showLoadingMessage(
                    dialog.getString(R.string.App_UserBlocked_Appeal4)
                )
                dialog.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
