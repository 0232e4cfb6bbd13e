/*
 * Builds a request map from the constructor's type and the fragment's newsId, sends it through
 * UserServiceProvider.request, and shows a failure or success message based on the result. A
 * thrown exception, a missing response body and a nonzero response code all lead to the same
 * failure message.
 */
package app.ui.dialog

import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import app.network.api2.RequestSource
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits an AI summary report for the fragment's news item and shows the outcome on the main thread.
 */
internal class ReportSubmitCoroutine(
    private val type: Int,
    private val fragment: AiSummaryReportDialogFragment,
) {

    /**
     * Each message is shown inside withContext(Dispatchers.Main), so invoke can run on any
     * dispatcher while the UI call still happens on the main thread.
     */
    suspend operator fun invoke() {
        val reqMap = HashMap<String, Any>()
        reqMap["type"] = type
        reqMap["news_id"] = fragment.newsId

        val apiResult: ApiResult<BaseResponse<Void>> = UserServiceProvider.request {
            submitAiFeedback(reqMap)
        }

        val rsp = apiResult.value
        // A request that throws or returns no body fails here, before code is read.
        if (apiResult.exception != null || rsp == null) {
            withContext(Dispatchers.Main) {
                showLoadingMessage(
                    NewsApplication.appContext()
                        .getString(R.string.App_Report_Submit_Fail)
                )
            }
        } else if (rsp.code != 0) {
            // Only code 0 counts as success, so a response with code 1, for example, also shows
            // the failure message.
            withContext(Dispatchers.Main) {
                showLoadingMessage(
                    NewsApplication.appContext()
                        .getString(R.string.App_Report_Submit_Fail)
                )
            }
        } else {
            // Reached only when there is no exception, the body is present and code is 0.
            withContext(Dispatchers.Main) {
                showLoadingMessage(
                    NewsApplication.appContext()
                        .getString(R.string.App_Report_Submit_Success)
                )
            }
        }
    }
}
