/*
 * Reports the displayed user to the server and tells the person the outcome. run shows the page
 * dialog, sends the report on the IO dispatcher, and dismisses the view-model dialog if it is
 * still open. It then shows either a confirmation dialog or a failure message. Success needs both
 * no exception and a response code of 0.
 */
package app.userhome

import app.network.api.NewsApiService
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import app.ui.dialog.CommonTitleBtnDialog
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportUserCoroutine(private val activity: UserHomePageActivity) {

    suspend fun run() {
        activity.showPageDialog()

        // submitReport folds every outcome into a Boolean, so run never handles the exception
        // itself.
        val reportStatus = withContext(Dispatchers.IO) {
            submitReport()
        }

        // Checked first so that a dialog that is already closed is left alone.
        if (activity.getViewModel().isShowing) {
            activity.getViewModel().dismiss()
        }

        if (reportStatus) {
            val dialog =
                CommonTitleBtnDialog(R.string.App_ReportUserPop_Title, R.string.App_ReportUserPop_Tips)
            dialog.showDefault(activity.supportFragmentManager)
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }

    private suspend fun submitReport(): Boolean {

        val result = submitReportRequest()

        val responseData = result.value

        // A missing response, a nonzero code or any exception counts as failure; for example, code
        // 1 with no exception returns false.
        if (result.exception == null && responseData?.code == 0) {
            return true
        } else {
            return false
        }
    }

    private suspend fun submitReportRequest(): ApiResult<BaseResponse<Void>> {
        return ApiCallHelper.call(UserServiceProvider) { service ->
            reportUser(service)
        }
    }

    private suspend fun reportUser(service: NewsApiService): BaseResponse<Void> {
        // type is always sent as 2, together with the reported user's id.
        return service.reportUser(
            hashMapOf(
                "type" to 2,
                "user_id" to activity.userId
            )
        )
    }
}
