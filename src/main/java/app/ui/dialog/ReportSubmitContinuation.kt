/*
 * Sends the user's report text to the feedback API and shows a failure or success message. submit
 * builds the request parameters from the fragment and the binding's content field and calls
 * submitNewsFeedback through ApiCallHelper. It then switches to the main dispatcher to show
 * exactly one message.
 */
package app.ui.dialog

import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.ui.binding.InputFormBinding
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportSubmitContinuation(
    private val fragment: CustomReportDialogFragment,
    private val binding: InputFormBinding
) {

    suspend fun submit() {
        val params = HashMap<String, String>()
        params["news_id"] = fragment.startTime.toString()
        // The text is trimmed, so input made only of whitespace is sent as an empty string.
        params["content"] = binding.content.text.trim().toString()
        val result = ApiCallHelper.call(UserServiceProvider) {
            it.submitNewsFeedback(params)
        }
        val response = result.value
        // An exception and a missing value both count as failure; the early return means no
        // success message follows.
        if (result.exception != null || response == null) {
            withContext(Dispatchers.Main) {
                val msg =
                    NewsApplication.appContext().getString(R.string.App_Report_Submit_Fail)
                showLoadingMessage(msg)
            }
            return
        }

        // Any nonzero code is a failure even though the call itself completed.
        if (response.code != 0) {
            withContext(Dispatchers.Main) {
                val msg =
                    NewsApplication.appContext().getString(R.string.App_Report_Submit_Fail)
                showLoadingMessage(msg)
            }
            return
        }
        // Each message is shown on Dispatchers.Main whatever dispatcher submit was called from.
        withContext(Dispatchers.Main) {
            val msg =
                NewsApplication.appContext().getString(R.string.App_Report_Submit_Success)
            showLoadingMessage(msg)
        }
    }
}
