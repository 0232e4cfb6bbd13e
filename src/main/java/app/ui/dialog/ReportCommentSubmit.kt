/*
 * Reports a comment or reply to the user service with a given reason, showing the view model's
 * dialog while the request runs on the IO dispatcher. Only a success marks the fragment submitted
 * and closes it; failures show the fail text without dismissing it.
 */
package app.ui.dialog

import app.network.api.UserServiceProvider
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api2.ApiCallHelper
import java.util.UUID

class ReportCommentSubmit(private val fragment: ReportCommentDialog, private val reason: Int) {

    suspend fun submit() {
        fragment.appealViewModel.showDialog(fragment.parentFragmentManager)
        val result = withContext(Dispatchers.IO) {
            val report = HashMap<String, String>()
            report["obj_type"] = "${fragment.objType}"
            report["news_id"] = "${fragment.newsId}"
            report["comment_id"] = "${fragment.commentId}"
            report["reply_id"] = "${fragment.replyId}"
            // A fresh random UUID is sent on each call, so two submits of the same report carry
            // different client ids.
            report["client_id"] = UUID.randomUUID().toString()
            report["reason"] = "${reason}"
            UserServiceProvider.request {
                reportInteraction(report)
            }
        }

        // Runs before the result is checked, so the dialog closes for each returned outcome.
        fragment.appealViewModel.dismissDialog()
        when {
            result.error != null || result.data == null -> {
                showLoadingView(R.string.App_Report_Submit_Fail)
            }

            // A response with code 0 but null data still counts as a failure.
            result.data.code != 0 || result.data.data == null -> {
                showLoadingView(R.string.App_Report_Submit_Fail)
            }

            else -> {
                showLoadingView(R.string.App_Report_Submit_Success)
                fragment.delayDismiss()
                fragment.submitted = true
                fragment.dismissDialog()
            }
        }
    }

}
