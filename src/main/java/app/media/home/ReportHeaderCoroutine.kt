/*
 * Reports the media's header picture to the server as type 2 while a pending dialog is shown. The
 * request runs on the IO dispatcher; back on the caller's context the dialog is dismissed, then a
 * confirmation dialog appears on success or a failure message otherwise.
 */
package app.media.home

import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import app.ui.dialog.CommonTitleBtnDialog
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaHomeActivity.reportHeader() {
    showPendingDialog()
    val success = withContext(Dispatchers.IO) { reportHeaderResult() }
    // Close the pending dialog before showing the outcome
    if (helper.isShowing) {
        helper.dismissDialog()
    }
    if (success) {
        CommonTitleBtnDialog(
            R.string.App_ReportUserPop_Title,
            R.string.App_ReportUserPop_Tips
        ).showDefault(
            supportFragmentManager
        )
        return
    }
    showLoadingView(R.string.App_Report_Submit_Fail)
}

/**
 * Success needs both no exception from the call and a response code of 0; a null response value
 * counts as failure.
 */
private suspend fun MediaHomeActivity.reportHeaderResult(): Boolean {
    val data: ApiResult<BaseResponse<Void>> =
        ApiCallHelper.call(UserServiceProvider) { service ->
            service.reportMedia(hashMapOf("type" to 2, "media_id" to mediaId))
        }
    return data.exception == null && data.value?.code == 0
}

/** The media page's menu reports the avatar (the header picture, type 2) under this name. */
suspend fun MediaHomeActivity.reportAvatar() = reportHeader()
