/*
 * Reports a user to the server while a blocking dialog is shown, then shows a result. The network
 * call runs on the IO dispatcher and returns only a success flag. The blocking dialog is dismissed
 * before either the confirmation dialog or the failure message appears.
 */
package app.util

import androidx.fragment.app.FragmentManager
import app.network.api.UserServiceProvider
import app.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ReportUserHeader {
    suspend fun reportUserHeader(
        supportFragmentManager: FragmentManager?,
        userId: Long,
        type: Int = 2,
    ) {
        BlockUserHelper.showBlockDialog(supportFragmentManager)

        val result = withContext(Dispatchers.IO) {
            val requestResult = UserServiceProvider.request {
                this.reportUser(
                    hashMapOf(
                        "type" to type,
                        "user_id" to userId,
                    )
                )
            }

            val rsp = requestResult.data
            // Success needs no error, a non-null body and code 0; a body with code 1 counts as
            // failure.
            requestResult.error == null && rsp != null && rsp.code == 0
        }

        BlockUserHelper.dismissBlockDialog()

        if (result) {
            CommonTitleBtnDialog(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips
            ).showDialog(
                fragmentManager = supportFragmentManager ?: return
            )
        } else {
            // Failure covers both request errors and non-zero response codes.
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }
}
