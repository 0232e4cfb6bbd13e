/*
 * Sends the trimmed text of a report input as feedback to the user service and tells the user
 * whether it was accepted. submit builds the request map, awaits UserServiceProvider.request, then
 * shows a string resource on the main dispatcher.
 */
package app.ui.dialog

import app.network.api.UserServiceProvider
import app.ui.binding.InputFormBinding
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api2.ApiCallHelper

class CustomReportSubmit(
    val fragment: CustomReportDialogFragment, val binding: InputFormBinding
) {
    /**
     * Success needs no exception, a non-null value and code 0; every other result shows the fail
     * text.
     */
    suspend fun submit() {
        val params = HashMap<String, Any>()
        params["type"] = 0
        params["news_id"] = fragment.startTime
        // Input of only spaces is sent as an empty string.
        params["content"] = binding.input.text.trim().toString()

        val result = UserServiceProvider.request {
            submitAiFeedback(params)
        }

        if (result.exception == null && result.value != null) {
            if (result.value.code != 0) {
                //失败
                withContext(Dispatchers.Main) {
                    showLoadingMessage(
                        NewsApplication.appContext().getString(R.string.App_Report_Submit_Fail)
                    )
                }
            } else {
                //成功
                withContext(Dispatchers.Main) {
                    showLoadingMessage(
                        NewsApplication.appContext().getString(R.string.App_Report_Submit_Success)
                    )
                }
            }
        } else {
            //失败
            withContext(Dispatchers.Main) {
                showLoadingMessage(
                    NewsApplication.appContext().getString(R.string.App_Report_Submit_Fail)
                )
            }
        }


    }
}
