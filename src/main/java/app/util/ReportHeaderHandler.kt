/*
 * Sends a report about a news item's author. Post and discuss items report the user by id, and any
 * other item reports its media. A progress dialog stays up while the request runs on the IO
 * dispatcher. Success shows a confirmation dialog, and failure shows a submit-failed message.
 */
package app.util

import androidx.fragment.app.FragmentManager
import app.network.api.UserServiceProvider
import app.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportHeaderHandler(
    private val fragmentManager: FragmentManager,
    private val news: News,
    /** 2 reports the avatar, 3 the name (as the media page's report name). */
    private val type: Int = 2
) {

    suspend fun reportHeader() {
        BlockUserHelper.showBlockDialog(fragmentManager)
        // True only when the request raised no exception and the server returned code 0.
        val result = withContext(Dispatchers.IO) {
            val response = UserServiceProvider.request {
                if (news.objType == ObjTypeEnum.Post.type) {
                    // A missing user id is sent as 0L; the request is still made.
                    reportUser(hashMapOf("type" to type, "user_id" to (news.realPostContent?.userId ?: 0L)))
                } else if (news.objType == ObjTypeEnum.Discuss.type) {
                    reportUser(hashMapOf("type" to type, "user_id" to (news.realElectionContent?.userId ?: 0L)))
                } else {
                    reportMedia(hashMapOf("type" to type, "media_id" to news.mediaId))
                }
            }
            response.exception == null && response.value?.code == 0
        }
        BlockUserHelper.dismissBlockDialog()
        if (result) {
            CommonTitleBtnDialog(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips
            ).showDialog(fragmentManager)
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
    }

}
