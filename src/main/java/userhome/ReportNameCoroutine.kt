/*
 * Runs as a coroutine block for the user home page. It shows the page dialog and sends a
 * reportUser request with type 3 and the page's user id on the IO dispatcher. It then hides the
 * dialog if it is still showing, and shows either a confirmation dialog or the submit-failure
 * message.
 */
package userhome

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.ui.dialog.CommonTitleBtnDialog
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reports the user's name (report type 3; the avatar report is type 2), as ReportUserCoroutine does. */
class ReportNameCoroutine(private val activity: UserHomePageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showPageDialog()
        val result = withContext(Dispatchers.IO) {
            ApiCallHelper.call(UserServiceProvider) { service ->
                service.reportUser(hashMapOf("type" to 3, "user_id" to activity.userId))
            }
        }
        if (activity.getViewModel().isShowing) {
            activity.getViewModel().dismiss()
        }
        // Success needs both no exception from the call and a response code of 0; a missing
        // response counts as a failure.
        if (result.exception == null && result.value?.code == 0) {
            CommonTitleBtnDialog(R.string.App_ReportUserPop_Title, R.string.App_ReportUserPop_Tips)
                .showDefault(activity.supportFragmentManager)
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }
}
