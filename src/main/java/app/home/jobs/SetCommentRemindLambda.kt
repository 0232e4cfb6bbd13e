/*
 * Turns the reminder for a comment or content item on or off. loading is true while the request
 * runs on the IO dispatcher. The outcome goes to remindResult as a Triple of success, commentId
 * and replyId.
 */
package app.home.jobs

import app.network.api2.ApiResult
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NoticeViewModel.runSetCommentRemind(
    commentId: Long,
    replyId: Long,
    type: Int,
    objType: Int,
    newsId: Long,
    noticeFlag: Boolean
) {
    loading.postValue(true)
    val result = withContext(Dispatchers.IO) {
        requestCommentRemind(type, objType, newsId, commentId, replyId, noticeFlag)
    }
    loading.postValue(false)

    val rsp = result.data
    // Success needs no exception, a non-null body and code 0. Any other outcome posts false with
    // the same ids, so observers can still match the result to its item.
    if (result.exception == null && rsp != null) {
        if (rsp.code == 0) {
            remindResult.postValue(Triple(true, commentId, replyId))
        } else {
            remindResult.postValue(Triple(false, commentId, replyId))
        }
    } else {
        remindResult.postValue(Triple(false, commentId, replyId))
    }
}

private suspend fun requestCommentRemind(
    type: Int,
    objType: Int,
    newsId: Long,
    commentId: Long,
    replyId: Long,
    noticeFlag: Boolean
): ApiResult<BaseResponse<Void>> {
    // The boolean flag is sent as the string "1" or "0".
    val noticeFlagValue = if (noticeFlag) "1" else "0"
    // Types 1, 2 and 3 call setCommentRemind with the comment and reply ids. Any other type, such
    // as 0, calls setContentRemind without those ids.
    return if (type == 1 || type == 2 || type == 3) {
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["reply_id"] = replyId.toString()
        params["notice_flag"] = noticeFlagValue
        UserServiceProvider.request { setCommentRemind(params) }
    } else {
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["notice_flag"] = noticeFlagValue
        UserServiceProvider.request { setContentRemind(params) }
    }
}
