/*
 * Handles a failed load by closing the login dialog and reporting the ApiException code, or null,
 * with no news.
 */
package app.mycontent.fullnews

import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.model.News

private fun UserReactionAndPostFragment.electionErrorSuspend(it: Throwable, callback: (Int?, News?) -> Unit) {
    dismissLoginDialog()
    callback.invoke((it as? ApiException)?.code, null)
}
