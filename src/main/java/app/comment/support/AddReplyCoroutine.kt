/*
 * Sends a reply to a comment from the news comment screen, skipping the network when the same
 * reply key was cached less than five minutes ago. A cache match shows a success message and
 * closes the screen. Otherwise it builds form parameters, calls addReply through
 * UserServiceProvider and hands the ApiResult to handleAddReplyResponse. That function routes the
 * result to onAddReplySuccess, onCommonFailed or a ban dialog. Dialog and finish steps are
 * switched onto Dispatchers.Main.
 */
package app.comment.support

import app.network.api2.ApiResult
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.util.showLoadingView
import app.notice.BanStatus
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

suspend fun NewsCommentActivity.addReplyCoroutine(content: String) {
    // Example: newsId 5, commentId 7, replyId 9 and content "hi" give "5,7,9,hi", so a match needs
    // all four values to be equal.
    val cacheKey = "$newsId,$commentId,$replyId,$content"
    // A failed MMKV read falls back to an empty string, which can never equal the key because the
    // key always holds three commas.
    val cacheNewsId = try {
        MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    // A fallback of 0 makes the elapsed time about the whole epoch, so the five-minute check fails
    // and the reply is sent.
    val cacheTime = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // The same reply was already sent within the last five minutes
    if (System.currentTimeMillis() - cacheTime <= TimeUnit.MINUTES.toMillis(5) && cacheKey == cacheNewsId) {
        withContext(Dispatchers.Main) {
            showLoadingView(R.string.App_Comment_Success)
            loadingDialog?.dismissDialog()
            finish()
        }
        return
    }
    // If either id equals 10000, no request is made and a locally built reply is reported as
    // success.
    if (commentId != 10000L && replyId != 10000L) {
        val params = HashMap<String, String>()
        params["obj_type"] = objType.toString()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["refer_id"] = replyId.toString()
        params["content"] = content
        // Coordinates are only added when a user is present, so show_location can be "1" without
        // lat or lon.
        if (showLocation) {
            params["show_location"] = "1"
            val user = UserCenter.getUser()
            if (user != null) {
                params["lat"] = user.lat
                params["lon"] = user.lon
            }
        } else {
            params["show_location"] = "0"
        }
        if (anonymous) {
            params["is_anonymous"] = "1"
        } else {
            params["is_anonymous"] = "0"
        }
        params["client_id"] = UUID.randomUUID().toString()
        val result = UserServiceProvider.request {
            addReply(params)
        }

        handleAddReplyResponse(content, cacheKey, result)
    } else {
        val replyComment = createReplyComment(content)
        onAddReplySuccess(cacheKey, replyComment)
    }
}

private suspend fun NewsCommentActivity.handleAddReplyResponse(
    content: String,
    cacheKey: String,
    result: ApiResult<BaseResponse<AddReply>>
) {
    val body = result.value
    if (result.exception != null || body == null) {
        onCommonFailed()
        return
    }
    if (body.code == 0 && body.data != null) {
        // Only a BanStatus of 0 counts as success; any other value shows BannedTipDialog with the
        // returned ban type and end time.
        if (BanStatus.of(body.data.blackType, body.data.blackEndTime) == 0) {
            val replyComment = body.data.reply ?: createReplyComment(content)
            onAddReplySuccess(cacheKey, replyComment)
        } else {
            withContext(Dispatchers.Main) {
                loadingDialog?.dismissDialog()
                BannedTipDialog().apply {
                    fromEvent = "Comment_Pop"
                    banType = body.data.blackType
                    banTime = body.data.blackEndTime
                }.showDialog(supportFragmentManager)
            }
        }
    } else {
        onCommonFailed()
    }
}
