/*
 * Sends the signed-in user's five notice switches to the server through UserServiceProvider's
 * request flow with retry on failure, and posts an empty notice list on error; without a user it
 * does nothing.
 */
package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import java.util.concurrent.CancellationException
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy

/**
 * Predicate that answers true only for java.util.concurrent.CancellationException; it is passed as
 * the retry policy's exceptionFilter below.
 */
private class CancellationFilter : CancellationPredicate {
    override fun shouldRetry(cause: Throwable): Boolean {
        return cause is CancellationException
    }
}

internal suspend fun NoticeViewModel.updateNoticeConf() {
    val user = UserCenter.getUser() ?: return
    val apiHelper = UserServiceProvider
    apiHelper.collect(
        apiHelper.requestFlow {
            // The request takes the five flags by position, so swapping two would store one switch
            // under another.
            setNoticeConfig(
                NoticeConfigReq(
                    user.replyNotice,
                    user.referNotice,
                    user.likeNotice,
                    user.commentNotice,
                    user.likeContentNotice
                )
            )
        },
        retryPolicy = RetryPolicy(retryOnFailure = true, exceptionFilter = CancellationFilter()),
        onError = { noticeList.postValue(arrayListOf()) },
        onSuccess = { /* no-op */ }
    )
}
