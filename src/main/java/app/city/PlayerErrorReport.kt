/*
 * Sends the play-error report through UserServiceProvider and clears the news id from the
 * failed-report set if the request errors.
 */
package app.city

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.News

suspend fun playerErrorReport(mews: News, mode: String) {
    with(UserServiceProvider) {
        collect(requestFlow {
            ReportErrorRequest(mews, mode).invoke(this)
        },
            onError = ClearFailedNewsId(mews)
        )
    }
}
